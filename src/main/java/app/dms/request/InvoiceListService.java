/*
 * Searches invoices by chemist id, an optional InvoiceFilter and the inherited paging fields, and
 * delivers one page's invoice list to a ResponseListener under this class's requestCode. Callers
 * set the chemist id, the filter and alternateApi, then call request(), which builds an
 * InvoiceSearchCriteria, picks one of two endpoints and registers a callback. handleResponse
 * validates the page, calls requestNextPage with it, and then hands over the list. Transport
 * failures and validation errors both reach the listener as an ApiException.
 */
package app.dms.request;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceListDto;
import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceListResponse;
import com.dalveno.generic.response.InvoiceListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import app.menu.RetrofitProvider;

import app.invoice.api.InvoiceListApi;

import model.InvoiceFilter;

import exception.MissingDataException;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

public class InvoiceListService extends BaseRetrofitService {

    public static Integer requestCode = InvoiceListService.class.getName().hashCode();
    private InvoiceFilter filter;
    /**
     * Both endpoints take the same criteria and return InvoiceListResponse, so response handling
     * does not depend on this flag.
     */
    private boolean alternateApi;
    private Long chemistId;

    public InvoiceListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleResponse(InvoiceListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            InvoiceListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<InvoiceListDto> list = data.getList();
            // A null list is an error reported with the "Details" label, while an empty list
            // passes and is delivered.
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Every successful page is passed to requestNextPage before the listener is told.
            // Unlike OrderListService, there is no mode that returns the whole page object.
            requestNextPage(data);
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

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(InvoiceFilter filter) {
        this.filter = filter;
    }

    public void setAlternateApi(boolean alternateApi) {
        this.alternateApi = alternateApi;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        InvoiceSearchCriteria criteria = new InvoiceSearchCriteria();
        // chemistId is always sent, null included, whether or not a filter is set.
        criteria.setChemistId(chemistId);
        if (filter != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // Only the one selected market id is sent, as a single-element list.
                criteria.setMarketFilters(Collections.singletonList(filter.getMarket().getId()));
            }
            // Status is checked for null here before the "ALL" comparison, so a null status or an
            // "ALL" status both leave statusFilter unset.
            if (filter.getStatus() != null && !StringUtils.isEqual(filter.getStatus(), "ALL")) {
                criteria.setStatusFilter(filter.getStatus());
            }
            if (filter.getInvoiceType() != null) {
                criteria.setInvoiceTypeId(filter.getInvoiceType().getId());
            }
        }
        // The inherited pageNumber and recordPerPage are read each time request() runs.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);

        InvoiceListApi invoiceApi = retrofit.create(InvoiceListApi.class);

        // The flag selects which of the two invoice list endpoints is called
        Call<InvoiceListResponse> call;
        if (alternateApi) {
            call = invoiceApi.getAlternateInvoiceList(criteria);
        } else {
            call = invoiceApi.getInvoiceList(criteria);
        }
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<InvoiceListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
