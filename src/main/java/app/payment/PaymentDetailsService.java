/*
 * Loads the details of one payment by its id and passes the response's data object straight to the
 * listener. fetchPaymentDetails starts the call under a progress dialog that both callback paths
 * close. processResponse then validates the reply before handing on either the data or an
 * ApiException tagged with requestCode.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.response.DmsPaymentDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.api.PaymentApi;

public class PaymentDetailsService extends BaseRetrofitService {

    /**
     * Hash of the class name, which tags every ApiResponse from this service.
     */
    public static Integer requestCode = PaymentDetailsService.class.getName().hashCode();
    public PaymentDetailsService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void fetchPaymentDetails(Long paymentId) {
        // With no id there is no request and no listener call.
        if (paymentId == null) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        Call<DmsPaymentDetailsResponse> apiCall = paymentApi.getPaymentDetails(paymentId);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<DmsPaymentDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure reports an ApiException but shows no dialog here; the
                // throwable is dropped.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<DmsPaymentDetailsResponse> apiResponse) {
                stopProgressDialog();
                processResponse(apiResponse.body());
            }
        });

    }

    private void processResponse(DmsPaymentDetailsResponse response) {
        // Process the response
        try {
            // Handle base response
            handleBaseMicroServiceResponse(response);
            // Only the presence of data is checked, with no id check as in the add services.
            // getData() is called a second time when the result is built.
            if (response.getData() == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Update on client
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), requestCode));
            }
        } catch (Exception e) {
            // Failures of any kind, including a null response or an exception from the base check,
            // show an error dialog first and then send an ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
