/*
 * Submits a payment-by-invoice request to one of two endpoints, chosen by the user's permissions,
 * and reports the outcome to the listener. submitPaymentByInvoice picks the call, shows the
 * progress dialog and attaches a RetrofitCallback whose two paths both close the dialog. Replies
 * pass through processResponse, which checks the body and sends either the created id or an
 * ApiException, both tagged with requestCode.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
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

import app.menu.PermissionChecker;
import app.menu.RetrofitProvider;

import app.api.PaymentApi;

import enums.Permission;

public class PaymentByInvoiceService extends BaseRetrofitService {

    /**
     * Class-name hash attached to every result this service sends, letting a shared listener
     * identify it.
     */
    public static Integer requestCode = PaymentByInvoiceService.class.getName().hashCode();

    public PaymentByInvoiceService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void submitPaymentByInvoice(PaymentByInvoiceRequest request) {
        // Validation
        if (request == null) {
            // A null request means a silent return, with no dialog and no listener call.
            return;
        }
        // retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        // Stays null unless one of the permissions below selects an endpoint.
        Call<BaseMicroServiceAddResponse> apiCall = null;
        boolean isEntryPaymentEnabled = PermissionChecker.hasPermission(context, Permission.ENTRY_PAYMENT_FOR_INVOICE_DMS);
        boolean isCollectPaymentEnabled = PermissionChecker.hasPermission(context, Permission.COLLECT_PAYMENT_FOR_INVOICE_DMS);
        // The entry permission wins: when both permissions are granted, createPaymentEntry is used
        // and createCollectPayment is never reached.
        if (isEntryPaymentEnabled) {
            apiCall = paymentApi.createPaymentEntry(request);
        }

        else if (isCollectPaymentEnabled) {
            apiCall = paymentApi.createCollectPayment(request);
        }
        // With neither permission the method returns without a request, dialog or listener call,
        // so the caller gets no result at all.
        if (apiCall == null) {
            return;
        }
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Both callback paths close the dialog that was opened just before the call.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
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
            // A body that has data but no id is reported as a failure under the "Details" label.
            if (resultId == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Update on client
            if (retrofitResponseListener != null) {
                // On success the listener receives only the new id, a Long.
                retrofitResponseListener.onApiResponse(new ApiResponse(resultId, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
