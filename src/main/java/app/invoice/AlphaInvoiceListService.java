/*
 * Loads a page of invoices through Retrofit and reports the outcome to a ResponseListener. Callers
 * set the filter and, if wanted, a chemist id, then call request. request builds an
 * AlphaInvoiceListRequest with the inherited page number and page size, shows a progress dialog
 * and enqueues the call. Both callbacks hide the dialog. A reply goes through handleResponse,
 * which checks the base reply, requires data and content, calls requestNextPage and then hands on
 * the list. Any exception there shows an error dialog and reports an ApiException instead.
 */
package app.invoice;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListDto;
import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListRequest;
import com.dalveno.generic.response.AlphaInvoiceListResponse;
import com.dalveno.generic.response.PageResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Collections;
import java.util.List;

import app.invoice.api.InvoiceApi;
import app.menu.RetrofitProvider;
import exception.MissingDataException;
import invoice3.AlphaInvoiceFilter;
import retrofit2.Call;
import retrofit2.Response;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

/**
 * Loads one page of Alpha invoices for the filter (dates, market, status, chemist) and hands the
 * list to the listener under listenerId; a failed call or a reply without data hands it an
 * ApiException.
 */
public class AlphaInvoiceListService extends BaseRetrofitService {

    /**
     * Hash of the class name, carried by every ApiResponse so that a listener serving several
     * services can tell this one's replies apart.
     */
    public static Integer listenerId = AlphaInvoiceListService.class.getName().hashCode();

    private AlphaInvoiceFilter filter;
    private Long chemistId;

    public AlphaInvoiceListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setFilterParams(AlphaInvoiceFilter filter) {
        this.filter = filter;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    private void handleResponse(AlphaInvoiceListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            PageResponseData<AlphaInvoiceListDto> data = response.getData();
            if (data == null) {
                // Thrown inside the try, so a reply without data ends in the catch below.
                throw new MissingDataException(apiName, "Data");
            }
            List<AlphaInvoiceListDto> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Called with the page just received, before the listener gets its list.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, listenerId));
            }
        } catch (Exception ex) {
            // A null body also ends here, since reading it raises an exception.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
            }
        }
    }

    @Override
    public void request() {
        AlphaInvoiceListRequest criteria = new AlphaInvoiceListRequest();
        // An id set through setChemistId wins over the filter's chemist. With setChemistId(7) and
        // a filter chemist of 9, 7 is sent.
        Long chemist = chemistId;
        if (filter != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            // The one market becomes a one-element id list; with no market, no market ids are set.
            if (filter.getMarket() != null) {
                criteria.setMarketIds(Collections.singletonList(filter.getMarket().getId()));
            }
            // Null and ALL both leave the status unset on the request.
            if (filter.getStatus() != null && !StringUtils.isEqual(filter.getStatus(), "ALL")) {
                criteria.setStatus(filter.getStatus());
            }
            if (chemist == null && filter.getChemist() != null) {
                chemist = filter.getChemist().getId();
            }
        }
        criteria.setChemistId(chemist);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        Call<AlphaInvoiceListResponse> call = RetrofitProvider.getRetrofit(context).create(InvoiceApi.class).listInvoices(criteria);
        // Shown just before enqueue and hidden in both callbacks, so it covers exactly this one
        // call.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<AlphaInvoiceListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                // A transport failure reports an ApiException; this class shows no error dialog
                // for it.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
                }
            }

            @Override
            public void onResponse(Response<AlphaInvoiceListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
