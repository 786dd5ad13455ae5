/*
 * Loads the invoice and due total from the DMS service, using criteria built from an optional
 * DateRangeFilter. request fills the criteria, shows the progress dialog and sends the call.
 * handleTotalResponse passes the InvoiceAndDueTotal, or an ApiException on any problem, to the
 * listener under requestId.
 */
package invoice;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.dto.dms.InvoiceAndDueTotal;
import com.dalveno.generic.response.InvoiceAndDueReportTotalResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import service.InvoiceAndDueApi;

import util.DialogUtils;
import util.DateUtils;

import model.DateRangeFilter;

public class InvoiceAndDueTotalRequest extends BaseRetrofitService {
    /**
     * A hash of the class name, so listeners can tell this total apart from the list reply of
     * InvoiceAndDueListRequest.
     */
    public static Integer requestId = InvoiceAndDueTotalRequest.class.getName().hashCode();
    /**
     * Read when request runs. Leave it null to send criteria with no dates, roles or markets.
     */
    private DateRangeFilter filter;

    public InvoiceAndDueTotalRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * The data object itself is the total, so only one null check follows the microservice base
     * check. Any thrown exception shows the error dialog and reports an ApiException.
     */
    private void handleTotalResponse(InvoiceAndDueReportTotalResponse output) {
        try {
            handleBaseMicroServiceResponse(output);
            InvoiceAndDueTotal total = output.getData();
            if (total == null) throw new MissingDataException(apiName, "Data");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(total, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void setFilter(DateRangeFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getDmsRetrofit(context);
        InvoiceAndDueApi api = retrofit.create(InvoiceAndDueApi.class);
        InvoiceAndDueByUserCriteria criteria = new InvoiceAndDueByUserCriteria();
        // Uses the same mapping as InvoiceAndDueListRequest, so both requests send matching
        // criteria when given the same filter.
        if (filter != null) {
            criteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.toDate(filter.getToDate()));
            criteria.setRoleIdList(filter.getRoleIdList());
            criteria.setMarketIdList(filter.getMarketIdList());
        }
        Call<InvoiceAndDueReportTotalResponse> call = api.getInvoiceAndDueTotal(criteria);
        // Opened before enqueue; each callback closes it first.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceAndDueReportTotalResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // A failed call hides the dialog and reports an ApiException without showing an
                // error dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(),
                            requestId));
                }
            }

            @Override
            public void onResponse(Response<InvoiceAndDueReportTotalResponse> output) {
                stopProgressDialog();
                // A null body, which Retrofit gives for an error status, ends in
                // handleTotalResponse's catch.
                InvoiceAndDueReportTotalResponse body = output.body();
                handleTotalResponse(body);
            }
        });
    }
}
