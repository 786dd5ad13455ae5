/*
 * Loads the details of one gross payment by id and hands the response data to a ResponseListener.
 * fetchDetails shows a progress dialog and enqueues the request, and both callbacks close that
 * dialog. A transport failure goes to the listener as an ApiException, while a body is checked by
 * handleDetailsResponse before it is forwarded. Every result carries this class's tag.
 */
package app.zenbetec;

import android.content.Context;

import com.dalveno.generic.response.ZenbeTecDetailsResponse;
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

public class GrossPaymentDetailsService extends BaseRetrofitService {

    // Identifies this service's results at the shared listener.
    public static Integer tag = GrossPaymentDetailsService.class.getName().hashCode();

    public GrossPaymentDetailsService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the listener gets the data object as it is. Any exception raised here, including
     * the null-data check, shows an error dialog with its message and sends an ApiException
     * instead.
     */
    private void handleDetailsResponse(ZenbeTecDetailsResponse response) {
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

    public void fetchDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZenbeTecApi api = retrofit.create(ZenbeTecApi.class);
        // The id goes into the request as given; nothing in this method checks it.
        Call<ZenbeTecDetailsResponse> call = api.getGrossPaymentDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<ZenbeTecDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        GrossPaymentDetailsService.this.stopProgressDialog();
                        if (GrossPaymentDetailsService.this.retrofitResponseListener != null) {
                            GrossPaymentDetailsService.this.retrofitResponseListener.onApiResponse(
                                    new ApiResponse(
                                            new ApiException(),
                                            GrossPaymentDetailsService.tag));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<ZenbeTecDetailsResponse> response) {
                        GrossPaymentDetailsService.this.stopProgressDialog();
                        // The body is handed on without a null check of its own; any exception
                        // from reading it is caught inside the handler.
                        ZenbeTecDetailsResponse res = response.body();
                        handleDetailsResponse(res);
                    }
                });
    }
}
