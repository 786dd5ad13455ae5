/*
 * Fetches a per-product order summary from the server and hands it to a ResponseListener.
 * request() builds a SearchCriteriaDTO from the paging fields of BaseRetrofitService and the
 * optional OrderSummaryFilter, then enqueues the call with a progress dialog showing. The reply
 * goes through handleResponse, which passes on the response data only if it and its content are
 * present. A transport failure or a failed check instead sends an ApiException tagged with the
 * same requestCode, so the listener hears back once per request either way. Call setFilter before
 * request(), because the filter is read only while the criteria are built.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderSummaryByProductResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;

import app.invoice.api.ChemistOrderApi;

import exception.MissingDataException;

import util.DialogUtils;
import util.DateUtils;

import app.menu.RetrofitProvider;

import filter.OrderSummaryFilter;

public class OrderSummaryByProductService extends BaseRetrofitService {
    /**
     * Built from the class name's hash, so a listener shared by several services can tell which
     * one a response belongs to.
     */
    public static Integer requestCode = OrderSummaryByProductService.class.getName().hashCode();
    /**
     * Stays null until setFilter is called, and then the request carries only paging and response
     * fields.
     */
    private OrderSummaryFilter filter;

    public OrderSummaryByProductService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(OrderSummaryByProductResponse response) {
        try {
            // Runs the shared base checks first, so a response that fails them is reported before
            // the data is looked at.
            handleBaseResponse(response);

            OrderSummaryByProductResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");

            // Only the content is checked for null, and the whole data object is what the listener
            // receives, not the content list alone.
            if (data.getContent() == null) throw new MissingDataException(apiName, "Details");

            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            // Every exception caught here shows the error dialog and then still reports an
            // ApiException, so the caller is never left waiting.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void setFilter(OrderSummaryFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        criteriaDTO.setPageNumber(pageNumber);
        criteriaDTO.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            criteriaDTO.setApproveFilter(filter.getApproveFilter());
            criteriaDTO.setFromDate(DateUtils.toDate(filter.getFromDate()));
            criteriaDTO.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // The criteria take a list of market ids, so the single chosen market is wrapped
                // in a one-element list.
                criteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getChemist() != null) {
                criteriaDTO.setChemistId(filter.getChemist().getId());
            }
        }
        // Limits the server reply to the id, the product's id and name, the order quantity and the
        // order amount.
        criteriaDTO.setResponseFields("Id,Product(Id,Name),OrderQuantity,OrderAmount");
        Call<OrderSummaryByProductResponse> call =
                retrofit.create(ChemistOrderApi.class).getOrderSummaryByProduct(criteriaDTO);
        startProgressDialog();
        // Records the API name from the call before it is sent, which handleResponse then uses in
        // its MissingDataException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<OrderSummaryByProductResponse>(context) {
            @Override
            public void onResponse(Response<OrderSummaryByProductResponse> response) {
                // The dialog is stopped in both callbacks, so it is dismissed whether the call
                // succeeds or fails.
                stopProgressDialog();
                // The value from body() goes straight to handleResponse, whose checks and catch block
                // deal with a reply that is missing data.
                OrderSummaryByProductResponse data = response.body();
                handleResponse(data);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
