/*
 * Sends an edited Rx survey to the server and reports the id in the reply. update() ignores a null
 * DTO; otherwise it shows a progress dialog and hands a RetrofitCallback to call.enqueue. The reply uses
 * the same BaseAddResponse type as adding. handleResponse requires its data block and id before
 * passing the Long id to the listener, and any failed check shows an error dialog and sends an
 * ApiException under requestCode. onFailure sends the ApiException without a dialog.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.RxSurveyService;
import exception.MissingDataException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class QuavoLorUpdateRequest extends BaseRetrofitService {

    // Tags this request's results for the listener
    public static Integer requestCode = QuavoLorUpdateRequest.class.getName().hashCode();

    public QuavoLorUpdateRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Exactly one result reaches a non-null listener per reply: the id, or an ApiException after
     * the error dialog.
     */
    private void handleResponse(BaseAddResponse baseAddResponse) {
        try {
            handleBaseResponse(baseAddResponse);

            BaseAddResponseData responseData = baseAddResponse.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Long id = responseData.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void update(QuavoLorDTO update) {
        // A null DTO returns before any dialog or request, so the listener is never called.
        if (update == null) {
            return;
        }
        Retrofit retrofitApi = RetrofitProvider.getRetrofit(context);

        // The call is built from the DTO as passed; no field of it is checked here.
        Call<BaseAddResponse> call = retrofitApi.create(RxSurveyService.class).updateQuavoLor(update);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable call) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
