/*
 * Fetches a per-product summary of active doctor orders and passes the rows to a ResponseListener.
 * Each row asks for the product's Id, Name and Code plus Count and Amount. A SummaryFilter set
 * before request() limits the date range and, when it holds a market, the market. The callback
 * closes the progress dialog and passes the result to handleProductSummaryResponse, which needs
 * both the data wrapper and its content before it delivers the list. Every failure is reported as
 * an ApiResponse carrying an ApiException, tagged with tag.
 */
package app.ixtebex;

import android.content.Context;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexSummaryByProductResponse;
import com.dalveno.generic.response.IxteBexSummaryByProductResponseData;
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

import app.invoice.api.IxteBexService;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import filter.SummaryFilter;

public class IxteBexSummaryByProductRequest extends BaseRetrofitService {

    /**
     * Derived from the class name, so it is identical across instances and marks both successful
     * and failed results.
     */
    public static Integer tag = IxteBexSummaryByProductRequest.class.getName().hashCode();

    /**
     * Read by request(); when it is null, neither dates nor a market are added to the criteria.
     */
    private SummaryFilter filter;

    public IxteBexSummaryByProductRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    // region getter setter
    public void setFilter(SummaryFilter filter) {
        this.filter = filter;
    }
    // endregion

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            // Dates are formatted with DateUtils.toDate, and a chosen market is sent as a list
            // holding only its id.
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Nested fields for each row: the product's Id, Name and Code, alongside the row's Id,
        // Count and Amount.
        searchCriteria.setResponseFields("Id,Product(Id,Name,Code),Count,Amount");
        Call<IxteBexSummaryByProductResponse> apiCall = retrofit.create(IxteBexService.class).summaryByProduct(searchCriteria);
        startProgressDialog();
        // apiName must be set before the handler runs, since MissingDataException is built with
        // it.
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<IxteBexSummaryByProductResponse>(context) {
            @Override
            public void onResponse(Response<IxteBexSummaryByProductResponse> response) {
                stopProgressDialog();
                handleProductSummaryResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On a failed call the listener gets an ApiException without any dialog being
                // shown.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

    /**
     * Handle response for doctor-order by product
     *
     * @param response response
     */
    private void handleProductSummaryResponse(IxteBexSummaryByProductResponse response) {
        try {
            // Any exception from this check is caught below and reported as a failure with an
            // error dialog.
            handleBaseResponse(response);

            IxteBexSummaryByProductResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }

            List<IxteBexProductSummaryReportDTO> summary = data.getContent();
            if (summary == null) {
                // Only a null list is rejected, and an empty one is delivered to the listener
                // unchanged.
                throw new MissingDataException(apiName, "Details");
            }

            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(summary, tag));
            }
        } catch (Exception ex) {
            // Both the dialog and the listener call happen on every caught exception, including a
            // NullPointerException from a null response.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }
}
