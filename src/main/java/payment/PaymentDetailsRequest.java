/*
 * Loads one payment by its id and hands the full PaymentDTO to the listener. fetchPaymentDetails
 * opens a progress dialog and starts the call. handleResponse unwraps the reply and insists on
 * both a data block and a payment inside it. On success the listener gets the PaymentDTO.
 * Otherwise it gets an ApiException tagged with requestCode, whether the reply is incomplete,
 * handleBaseResponse throws, or the network call fails. Only the reply-handling path also shows an
 * error dialog.
 */
package payment;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentDetailsResponseData;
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

import api.PaymentApi;

import util.DialogUtils;

public class PaymentDetailsRequest extends BaseRetrofitService {

    public static Integer requestCode = PaymentDetailsRequest.class.getName().hashCode();

    public PaymentDetailsRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(PaymentDetailsResponse body) {
        try {
            handleBaseResponse(body);
            PaymentDetailsResponseData data = body.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // The payment itself, not the wrapping data object, is what reaches the listener, so
            // the result can be cast straight to PaymentDTO.
            PaymentDTO payment = data.getPayment();
            if (payment == null) throw new MissingDataException(apiName, "Details");
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(payment, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * The id is passed to getPaymentDetails without any check, null included.
     */
    public void fetchPaymentDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        Call<PaymentDetailsResponse> call = paymentApi.getPaymentDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<PaymentDetailsResponse>(context) {
            @Override
            public void onResponse(Response<PaymentDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
