/*
 * Loads the active market and product sales targets for one month and passes the list to the
 * listener. setTargetDate must be called before request for the month filter to apply. request
 * reads the stored date, builds a SearchCriteriaDTO naming the wanted fields, and sends it through
 * the plain client rather than the microservice one, without a token. The callback closes the
 * progress dialog, then handleTargetListResponse unwraps the response data to its content list.
 * Every outcome reaches the listener tagged with requestId.
 */
package salestarget;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.SalesTargetApi;

import util.DialogUtils;

public class SalesTargetListFetcher extends BaseRetrofitService {
    public static Integer requestId = Integer.valueOf(SalesTargetListFetcher.class.getName().hashCode());
    private Calendar targetDate;

    public SalesTargetListFetcher(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Uses handleBaseResponse rather than the microservice variant. A null data block or null
     * content list throws and becomes an error dialog plus an ApiException, while an empty list
     * passes through as a normal result.
     */
    private void handleTargetListResponse(MarketProductSalesTargetListResponse marketProductSalesTargetListResponse) {
        try {
            this.handleBaseResponse(marketProductSalesTargetListResponse);
            MarketProductSalesTargetListResponseData content = marketProductSalesTargetListResponse.getData();
            if (content == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<MarketProductSalesTargetDTO> details = content.getContent();
            if (details == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void setTargetDate(Calendar targetDate) {
        this.targetDate = targetDate;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // With no date set, neither month nor year is sent, so only the active flag filters the
        // targets. Calendar months start at 0, so a March date is sent as month 3 together with
        // its year.
        if (targetDate != null) {
            searchCriteria.setMonth(targetDate.get(Calendar.MONTH) + 1);
            searchCriteria.setYear(targetDate.get(Calendar.YEAR));
        }
        // Names the fields the server is asked to return, with nested fields in parentheses after
        // Market and Product.
        searchCriteria.setResponseFields("Id,Market(Id,Name),Product(Id,Name),TargetAmount,AchievedAmount,TargetQuantity,AchievedQuantity");
        Call<MarketProductSalesTargetListResponse> marketProductSalesTargetListResponseApiCall = retrofit.create(SalesTargetApi.class).getMarketProductSalesTargetList(searchCriteria);
        startProgressDialog();
        setApiName(marketProductSalesTargetListResponseApiCall);
        marketProductSalesTargetListResponseApiCall.enqueue(new RetrofitCallback<MarketProductSalesTargetListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<MarketProductSalesTargetListResponse> response) {
                stopProgressDialog();
                handleTargetListResponse(response.body());
            }
        });
    }
}
