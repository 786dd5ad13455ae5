/*
 * Fetches the ids of a chemist's invoices for one date and passes the id list, or an ApiException,
 * to the ResponseListener under requestCode. fetchInvoices builds a fixed single-page request, so
 * the inherited paging fields are not used and only page 0 of 200 records is asked for. The
 * callback stops the progress dialog, then handleResponse validates the body. A missing data block
 * is a failure, but a null content list is not.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceListForSalesReturnRequest;
import com.dalveno.generic.response.InvoiceListForSalesReturnResponse;
import com.dalveno.generic.response.InvoiceListForSalesReturnResponseData;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import api.SalesReturnApi;
import exception.NullResponseException;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;

public class InvoiceListForSalesReturnService extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to each ApiResponse so a shared listener can tell which
     * service answered.
     */
    public static Integer requestCode = InvoiceListForSalesReturnService.class.getName().hashCode();

    public InvoiceListForSalesReturnService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(InvoiceListForSalesReturnResponse response) {
        try {
            // A null body fails either here or at getData(); either way the catch block shows the
            // dialog and notifies the listener.
            handleBaseMicroServiceResponse(response);
            final InvoiceListForSalesReturnResponseData data = response.getData();
            if (data == null) {
                throw new NullResponseException(apiName, "Data");
            }
            List<Long> list = data.getContent();
            // Missing content is treated as no invoices, so the listener gets an empty list rather
            // than null or an ApiException.
            if (list == null) list = new ArrayList<>();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void fetchInvoices(Long chemistId, Calendar date) {
        // If either argument is null the method returns silently, with no call and no listener
        // notice.
        if (chemistId == null || date == null) return;
        final Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        InvoiceListForSalesReturnRequest request = new InvoiceListForSalesReturnRequest();
        // single page of up to 200 records
        request.setRecordsPerPage(200);
        request.setPageNumber(0);
        // chemist id
        request.setChemistId(chemistId);
        // invoice date
        request.setInvoiceDate(DateUtils.formatDate(date));
        Call<InvoiceListForSalesReturnResponse> call = retrofit.create(SalesReturnApi.class).getInvoiceList(request);
        startProgressDialog();
        // Must come before enqueue so apiName is set for the NullResponseException message.
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceListForSalesReturnResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure bypasses handleResponse, so the listener gets an
                // ApiException with no error dialog from this class.
                InvoiceListForSalesReturnService.this.stopProgressDialog();
                if (InvoiceListForSalesReturnService.this.retrofitResponseListener != null) {
                    InvoiceListForSalesReturnService.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<InvoiceListForSalesReturnResponse> response) {
                // The progress dialog is closed before handleResponse runs and may show an error
                // dialog.
                InvoiceListForSalesReturnService.this.stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
