/*
 * Sends one collect-payment-during-delivery request and turns the reply into a single callback on
 * the listener given to the constructor. collectPaymentDuringDelivery builds the call, opens the
 * progress dialog and attaches a RetrofitCallback. Both callback paths close the dialog, and a
 * reply goes through processResponse. The listener receives either the created record id or an
 * ApiException, always tagged with requestCode.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

public class CollectPaymentService extends BaseRetrofitService {

    /**
     * Derived from the fully qualified class name. Every ApiResponse sent from this class carries
     * it, so a listener shared by several services can tell which one answered.
     */
    public static Integer requestCode = CollectPaymentService.class.getName().hashCode();

    public CollectPaymentService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void collectPaymentDuringDelivery(CollectPaymentDuringDeliveryRequestDto requestDto) {
        // A null request returns at once: no dialog opens and the listener is never called.
        if (requestDto == null) {
            return;
        }
        // Retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        Call<BaseMicroServiceAddResponse> apiCall = paymentApi.collectPaymentDuringDelivery(requestDto);
        // The dialog opened here is closed in both onFailure and onResponse, so every call that
        // starts also ends it.
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // A transport failure sends a fresh ApiException and shows no dialog here; the
                    // throwable itself is not passed on.
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> apiResponse) {
                stopProgressDialog();
                processResponse(apiResponse.body());
            }
        });

    }

    private void processResponse(BaseMicroServiceAddResponse response) {
        // Process the response
        try {
            // Handle base response
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Long resultId = data.getId();
            // A reply that has data but no id still counts as a failure, reported under the
            // "Details" label.
            if (resultId == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Update on client
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(resultId, requestCode));
            }
        } catch (Exception e) {
            // The error dialog is shown before the listener hears of the failure, and
            // e.getMessage() is passed as it is.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
