/*
 * Fetches one page of invoices for a chemist from the microservice endpoint, optionally narrowed
 * by an InvoiceFilter, and hands the list to the ResponseListener. Callers set chemistId and
 * filter, then call request(); both fields are read only when the criteria are built. The
 * asynchronous callback stops the progress dialog and routes the result to handleResponse. That
 * method validates the result, runs the paging step and delivers the list tagged with requestId.
 * Both failure paths also deliver a result, carrying an ApiException.
 */
package app.invoice.request;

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

import app.invoice.api.InvoiceListApi;
import app.menu.RetrofitProvider;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import model.InvoiceFilter;

public class InvoiceListRequest extends BaseRetrofitService {

    /**
     * Tag put on every ApiResponse this class sends. It is derived from the hash of the class
     * name, so a shared listener can tell which request answered.
     */
    public static Integer requestId = InvoiceListRequest.class.getName().hashCode();

    private Long chemistId;
    private InvoiceFilter filter;

    public InvoiceListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(InvoiceFilter filter) {
        this.filter = filter;
    }

    /**
     * Any exception here, whether from the base response check, the null checks or the paging
     * step, shows an error dialog with its message and sends an ApiException result instead of the
     * list. An empty list passes; only a null data block or a null list is rejected. A null
     * response fails at the latest on getData and ends in the same catch branch.
     */
    private void handleResponse(InvoiceListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            InvoiceListResponseData data = response.getData();
            // check data
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<InvoiceListDto> list = data.getList();
            // check details
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // check paging
            requestNextPage(data);
            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);

        // prepare criteria
        InvoiceSearchCriteria criteria = new InvoiceSearchCriteria();
        criteria.setChemistId(chemistId);
        if (filter != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                criteria.setMarketFilters(Collections.singletonList(filter.getMarket().getId()));
            }
            // A status of ALL means no status filter, so it is left unset, as is a null status. A
            // null filter sends only chemistId and the paging values.
            if (filter.getStatus() != null && !StringUtils.isEqual(filter.getStatus(), "ALL")) {
                criteria.setStatusFilter(filter.getStatus());
            }
        }

        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);

        Call<InvoiceListResponse> call = retrofit.create(InvoiceListApi.class).getInvoiceList(criteria);

        // handle the response
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceListResponse>(context) {
            @Override
            public void onResponse(Response<InvoiceListResponse> apiResponse) {
                InvoiceListRequest.this.stopProgressDialog();
                InvoiceListRequest.this.handleResponse(apiResponse.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures show no dialog, unlike errors inside handleResponse; they
                // only report an ApiException to the listener.
                InvoiceListRequest.this.stopProgressDialog();
                if (InvoiceListRequest.this.retrofitResponseListener != null) {
                    InvoiceListRequest.this.retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestId));
                }
            }
        });
    }
}
