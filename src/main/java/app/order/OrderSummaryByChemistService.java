/*
 * Requests per-chemist order summaries for one page and hands the whole response data to the
 * listener. A filter set beforehand adds approval, date and market criteria, and paging comes from
 * the inherited pageNumber and recordPerPage. handleResponse requires both the data and its
 * content before delivering. Unlike OrderListService, it sets no active flag, user, role or sort
 * criteria, and it makes no next-page call. Errors reach the listener as an ApiException tagged
 * with responseId.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponseData;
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

import app.menu.RetrofitProvider;

import app.invoice.api.ChemistOrderApi;

import filter.OrderSummaryFilter;

import util.DialogUtils;
import util.DateUtils;

import exception.MissingDataException;

public class OrderSummaryByChemistService extends BaseRetrofitService {

    public static Integer responseId = OrderSummaryByChemistService.class.getName().hashCode();
    /**
     * Optional; while it is null, only paging and the response fields are sent.
     */
    private OrderSummaryFilter filter;

    public OrderSummaryByChemistService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Takes effect on the next request(); a request already sent keeps the criteria it was built
     * with.
     */
    public void setFilter(OrderSummaryFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Paging values come from the base class, so the caller moves through pages by changing
        // them there between calls.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // One selected market becomes a one-element id list; with no market, no market
                // criterion is sent.
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Limits each row to id, chemist, order count and order amount; other summary fields must
        // be added here to be returned.
        searchCriteriaDTO.setResponseFields("Id,Chemist(Id,Name),OrderCount,OrderAmount");
        Call<OrderSummaryByChemistResponse> responseCall = retrofit.create(ChemistOrderApi.class).getOrderSummaryByChemist(searchCriteriaDTO);
        startProgressDialog();
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<OrderSummaryByChemistResponse>(context) {
            @Override
            public void onResponse(Response<OrderSummaryByChemistResponse> response) {
                // Closed before the reply is checked so the dialog goes away whatever happens
                // next.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure sends only an ApiException; this override shows no dialog.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
                }
            }
        });


    }

    private void handleResponse(OrderSummaryByChemistResponse response) {
        try {
            handleBaseResponse(response);
            OrderSummaryByChemistResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            // The content must exist but may be empty. The data object is delivered rather than
            // the content alone, so the caller gets the content together with whatever else the
            // data carries.
            if (data.getContent() == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, responseId));
            }
        } catch (Exception e) {
            // Shows the exception text, then still reports an ApiException so the listener always
            // hears back.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }
}
