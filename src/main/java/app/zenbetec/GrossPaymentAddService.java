/*
 * Sends a new chemist gross payment to the server and reports the outcome to a ResponseListener.
 * addGrossPayment builds the call, shows a progress dialog and enqueues it. The callback hides the
 * dialog and then either reports a transport failure or passes the body to handleAddResponse,
 * which validates it and forwards the created id. Every reported result carries this class's tag,
 * and every failure arrives as an ApiException.
 */
package app.zenbetec;

import android.content.Context;

import com.dalveno.generic.dto.zenbeTec.GrossPaymentAddRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ZenbeTecApi;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class GrossPaymentAddService extends BaseRetrofitService {

    // Identifies this service's results at the shared listener.
    public static Integer tag = GrossPaymentAddService.class.getName().hashCode();

    public GrossPaymentAddService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception thrown in this block is caught below, whether it comes from
     * handleBaseMicroServiceResponse or from the MissingDataException checks. The user then sees
     * its message in an error dialog, and the listener gets an ApiException instead of an id.
     */
    private void handleAddResponse(BaseMicroServiceAddResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            // A body that has data but no id also counts as missing, so on success the listener
            // only ever receives a non-null Long.
            if (id == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, tag));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void addGrossPayment(GrossPaymentAddRequestDto dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null dto returns before the progress dialog starts and before any call is made, so the
        // listener gets no response for it.
        if (dto == null) return;
        ZenbeTecApi api = retrofit.create(ZenbeTecApi.class);
        Call<BaseMicroServiceAddResponse> call = api.addGrossPayment(dto);
        // The dialog starts before the call is enqueued and is stopped first in both callbacks, so
        // it closes whether the call fails or answers.
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        GrossPaymentAddService.this.stopProgressDialog();
                        if (GrossPaymentAddService.this.retrofitResponseListener != null) {
                            GrossPaymentAddService.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), GrossPaymentAddService.tag));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                        GrossPaymentAddService.this.stopProgressDialog();
                        BaseMicroServiceAddResponse res = response.body();
                        handleAddResponse(res);
                    }
                });
    }
}
