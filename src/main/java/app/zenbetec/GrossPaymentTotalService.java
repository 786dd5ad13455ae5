/*
 * Requests a gross payment total for the criteria in a dto and passes the response data to a
 * ResponseListener. fetchTotal shows a progress dialog and enqueues the call, and both callbacks
 * close that dialog. A transport failure reaches the listener as an ApiException, while a body is
 * checked in handleTotalResponse. Every result carries this class's tag.
 */
package app.zenbetec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalRequestDTO;
import com.dalveno.generic.response.ZenbeTecTotalResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import exception.MissingDataException;

import app.invoice.api.ZenbeTecApi;

public class GrossPaymentTotalService extends BaseRetrofitService {

    // Identifies this service's results at the shared listener.
    public static Integer tag = GrossPaymentTotalService.class.getName().hashCode();

    public GrossPaymentTotalService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the data object is forwarded as it is. A failed base check or null data shows an
     * error dialog with the exception's message and sends an ApiException instead.
     */
    private void handleTotalResponse(ZenbeTecTotalResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null) throw new MissingDataException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), tag));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void fetchTotal(ZenbeTecTotalRequestDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZenbeTecApi api = retrofit.create(ZenbeTecApi.class);
        // The dto is handed to the API unchecked, and the progress dialog starts only after the
        // call has been built.
        Call<ZenbeTecTotalResponse> call = api.getGrossPaymentTotal(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<ZenbeTecTotalResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        GrossPaymentTotalService.this.stopProgressDialog();
                        if (GrossPaymentTotalService.this.retrofitResponseListener != null) {
                            GrossPaymentTotalService.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(
                                            new ApiException(),
                                            GrossPaymentTotalService.tag));
                        }
                    }

                    @Override
                    public void onResponse(Response<ZenbeTecTotalResponse> response) {
                        GrossPaymentTotalService.this.stopProgressDialog();
                        // The body goes to the handler without a null check here; any exception
                        // raised while reading it is caught inside the handler and reported as an
                        // ApiException.
                        ZenbeTecTotalResponse res = response.body();
                        handleTotalResponse(res);
                    }
                });
    }
}
