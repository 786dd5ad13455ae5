/*
 * Loads one invoice by id and passes the response's invoice object to a ResponseListener under
 * this class's requestCode. loadInvoice shows a progress dialog, records the API name and
 * registers a callback that hides the dialog and hands the body to handleResponse. That method
 * runs handleBaseMicroServiceResponse and rejects a missing invoice. Any exception there becomes
 * an error dialog plus an ApiException sent to the listener.
 */
package app.dms.request;

import android.content.Context;

import com.dalveno.generic.response.InvoiceDetailsResponse;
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

import app.invoice.api.InvoiceListApi;

import exception.MissingDataException;

import util.DialogUtils;

public class InvoiceDetailsService extends BaseRetrofitService {

    public static Integer requestCode = InvoiceDetailsService.class.getName().hashCode();

    public InvoiceDetailsService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleResponse(InvoiceDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            // The payload is read from getInvoice() rather than getData(), and a null invoice is
            // still reported with the "Data" label.
            if (response.getInvoice() == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getInvoice(), requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * invoiceId is passed through unchecked, so a null id still reaches getInvoiceDetails.
     */
    public void loadInvoice(Long invoiceId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        InvoiceListApi invoiceListApi = retrofit.create(InvoiceListApi.class);
        Call<InvoiceDetailsResponse> call = invoiceListApi.getInvoiceDetails(invoiceId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure only sends the listener an ApiException. No error dialog is
                // shown here, whereas validation failures in handleResponse do show one.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<InvoiceDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
