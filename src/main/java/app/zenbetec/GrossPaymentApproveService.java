/*
 * Submits a gross payment approval and reports the server's verdict to a ResponseListener.
 * approveGrossPayment shows a progress dialog and enqueues the call, and both callbacks close that
 * dialog. A transport failure goes straight to the listener as an ApiException, while a received
 * body goes through handleApproveResponse. Every result carries this class's tag.
 */
package app.zenbetec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.ZenbeTecApproveRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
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

public class GrossPaymentApproveService extends BaseRetrofitService {

    // Identifies this service's results at the shared listener.
    public static Integer tag = GrossPaymentApproveService.class.getName().hashCode();

    public GrossPaymentApproveService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the listener receives only the isSuccess value from the response data, not the
     * data object. A failed base check or null data instead shows an error dialog with the
     * exception's message and sends an ApiException.
     */
    private void handleApproveResponse(BaseMicroServiceApproveResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null) throw new MissingDataException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData().isSuccess(), tag));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void approveGrossPayment(ZenbeTecApproveRequestDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZenbeTecApi api = retrofit.create(ZenbeTecApi.class);
        Call<BaseMicroServiceApproveResponse> call = api.approveGrossPayment(dto);
        startProgressDialog();
        // setApiName runs on the prepared call before it is enqueued, so it has already run by the
        // time either callback fires.
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseMicroServiceApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        GrossPaymentApproveService.this.stopProgressDialog();
                        if (GrossPaymentApproveService.this.retrofitResponseListener != null) {
                            GrossPaymentApproveService.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(
                                            new ApiException(), GrossPaymentApproveService.tag));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
                        GrossPaymentApproveService.this.stopProgressDialog();
                        // Any exception the handler meets while reading this body is caught inside
                        // it, so it ends in the error dialog and an ApiException.
                        BaseMicroServiceApproveResponse res = response.body();
                        handleApproveResponse(res);
                    }
                });
    }
}
