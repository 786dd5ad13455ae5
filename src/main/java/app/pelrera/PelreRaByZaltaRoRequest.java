/*
 * Submits a TA/DA claim built from a tour plan and reports the id of the created record to the
 * ResponseListener under requestId. submitClaimByZaltaRo registers a callback on the call; that
 * callback closes the progress dialog in both paths and passes the response's body() value to
 * handleSubmitResponse. The handler checks the reply and delivers either the id or an
 * ApiException.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.PelreRaService;

import util.DialogUtils;

public class PelreRaByZaltaRoRequest
    extends BaseRetrofitService {

    public static Integer requestId = PelreRaByZaltaRoRequest.class.getName().hashCode();
    public PelreRaByZaltaRoRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * The listener receives the id only when the base check passes and both the data and its id
     * are present; a missing id is reported with the label Details.
     */
    private void handleSubmitResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null)
                throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            if (id == null)
                throw new MissingDataException(apiName, "Details");

            // The listener is optional; with none registered, the id is dropped after validation.
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestId));

        } catch (Exception e) {
            // Validation errors produce both a dialog and an ApiException for the listener, while
            // onFailure below notifies only the listener.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
        }
    }

    public void submitClaimByZaltaRo(ClaimTaDaByZaltaRoDTO requestDto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofit
            .create(PelreRaService.class)
            .claimByZaltaRo(requestDto);
        startProgressDialog();
        // Called before the callback is registered, so whatever it records is in place before
        // either callback runs.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleSubmitResponse(response.body());
            }
        });
    }
}
