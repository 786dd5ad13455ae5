/*
 * Fetches one invoice by id from InvoiceApi and reports it through the ResponseListener given at
 * construction. fetchInvoiceDetails shows a progress dialog, records the call's name, then hands a
 * callback to g. Both callback paths close the dialog before doing anything else. A network
 * failure reports an ApiException. A response goes to handleInvoiceDetailsResponse, which lets the
 * base class check it and then passes the invoice on.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.response.AlphaInvoiceDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

import app.menu.RetrofitProvider;

import app.invoice.api.InvoiceApi;

/**
 * Service to get invoice details for a given invoice id
 */
public class InvoiceDetailsService extends BaseRetrofitService {
    /**
     * Custom request code
     */
    public static Integer requestCode = InvoiceDetailsService.class.getName().hashCode();

    public InvoiceDetailsService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Handles {@link AlphaInvoiceDetailsResponse} from server.
     *
     * @param response Response from online server
     */
    private void handleInvoiceDetailsResponse(AlphaInvoiceDetailsResponse response) {
        // Any exception from the base check or from reading the invoice shows its message in an
        // error dialog and reports an ApiException instead, so the listener hears back on both
        // paths.
        try {
            handleBaseMicroServiceResponse(response);
            if (retrofitResponseListener != null) {
                // Unlike OrderDetailsService, a null invoice is not treated as missing data; it is
                // passed on to the listener as it is.
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(
                                response.getInvoice(),
                                requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, msg);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * Get invoice details
     */
    public void fetchInvoiceDetails(Long invoiceId) {
        // invoiceId is not checked for null and goes to getInvoice as given.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<AlphaInvoiceDetailsResponse> apiCall =
                retrofit.create(InvoiceApi.class).getInvoice(invoiceId);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(
                new RetrofitCallback<AlphaInvoiceDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // The dialog is stopped before reporting, so the listener never runs while
                        // the progress dialog is still open.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<AlphaInvoiceDetailsResponse> response) {
                        stopProgressDialog();
                        handleInvoiceDetailsResponse(response.body());
                    }
                });
    }
}
