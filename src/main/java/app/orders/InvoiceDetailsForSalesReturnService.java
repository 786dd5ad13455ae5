/*
 * Loads one invoice by id for a sales return and delivers the InvoiceDetailsForSalesReturnDto to
 * the ResponseListener under requestCode. fetchInvoice enqueues the call, and the callback stops
 * the progress dialog before handleResponse checks the body. The payload is read from getInvoice()
 * rather than getData(). A missing invoice becomes a NullResponseException, and the listener then
 * gets an ApiException.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceDetailsForSalesReturnDto;
import com.dalveno.generic.response.InvoiceDetailsForSalesReturnResponse;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import api.SalesReturnApi;
import exception.NullResponseException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class InvoiceDetailsForSalesReturnService extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to each ApiResponse so a shared listener can tell which
     * service answered.
     */
    public static Integer requestCode = InvoiceDetailsForSalesReturnService.class.getName().hashCode();

    public InvoiceDetailsForSalesReturnService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(InvoiceDetailsForSalesReturnResponse response) {
        try {
            // A null body fails either here or at getInvoice(); either way the catch block handles
            // it.
            handleBaseMicroServiceResponse(response);
            final InvoiceDetailsForSalesReturnDto data = response.getInvoice();
            // An absent invoice is reported with apiName and the label "Data", and that message
            // appears in the error dialog.
            if (data == null) {
                throw new NullResponseException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            // The error dialog shows the exception message, then the listener gets a
            // ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void fetchInvoice(Long invoiceId) {
        final Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null id returns before any call, progress dialog or listener notice.
        if (invoiceId == null) return;
        Call<InvoiceDetailsForSalesReturnResponse> call = retrofit.create(SalesReturnApi.class).getInvoiceDetails(invoiceId);
        startProgressDialog();
        // Must come before enqueue so apiName is available to handleResponse's exception.
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceDetailsForSalesReturnResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure bypasses handleResponse, so the listener gets an
                // ApiException with no error dialog from this class.
                InvoiceDetailsForSalesReturnService.this.stopProgressDialog();
                if (InvoiceDetailsForSalesReturnService.this.retrofitResponseListener != null) {
                    InvoiceDetailsForSalesReturnService.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<InvoiceDetailsForSalesReturnResponse> response) {
                InvoiceDetailsForSalesReturnService.this.stopProgressDialog();
                // The progress dialog is closed before handleResponse runs and may show an error
                // dialog.
                handleResponse(response.body());
            }
        });
    }
}
