/*
 * Loads active market and product sales targets for one quarter of the current year and passes the
 * list to the listener. setQuarter stores a quarter value that request later resolves through
 * Quarter.findByValue into a month range. The year always comes from the device clock at request
 * time. The callback closes the progress dialog before handleQuarterTargetResponse checks the
 * body, and the listener receives either the target list or an ApiException, tagged with
 * requestId.
 */
package salestarget;

import android.content.Context;

import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponseData;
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

import enums.Quarter;

public class QuarterlySalesTargetFetcher extends BaseRetrofitService {

    public static Integer requestId = Integer.valueOf(QuarterlySalesTargetFetcher.class.getName().hashCode());
    /**
     * Null until setQuarter is called; an unset quarter, or one that findByValue does not
     * recognise, leaves the month range at zero.
     */
    private Integer quarter;


    public QuarterlySalesTargetFetcher(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * A null data block or content list throws, and the catch shows the message in an error dialog
     * and sends an ApiException. An empty list is forwarded as a result.
     */
    private void handleQuarterTargetResponse(MarketProductSalesTargetListOfQuarterResponse response) {
        try {
            this.handleBaseResponse(response);
            MarketProductSalesTargetListOfQuarterResponseData content = response.getData();
            if (content == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<MarketProductTargetInQuarterDTO> details = content.getContent();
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

    public void setQuarter(Integer quarter) {
        this.quarter = quarter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Both months default to 0 and are always sent, even when no quarter resolves, so the
        // server receives from and to month 0 rather than no month filter.
        int fromMonth = 0;
        int toMonth = 0;
        if (quarter != null) {
            Quarter quarterObj = Quarter.findByValue(quarter);
            if (quarterObj != null) {
                // a quarter covers its first month and the two after it
                fromMonth = quarterObj.getMonth();
                // For example, a quarter whose getMonth returns 4 gives fromMonth 4 and toMonth 6.
                toMonth = fromMonth + 2;
            }
        }
        searchCriteria.setFromMonth(fromMonth);
        searchCriteria.setToMonth(toMonth);
        // The year is taken from today, not from the quarter, so a quarter is always looked up in
        // the current calendar year.
        searchCriteria.setYear(year);
        Call<MarketProductSalesTargetListOfQuarterResponse> salesTargetApiCall = retrofit.create(SalesTargetApi.class).getMarketProductSalesTargetListOfQuarter(searchCriteria);
        startProgressDialog();
        setApiName(salesTargetApiCall);
        salesTargetApiCall.enqueue(new RetrofitCallback<MarketProductSalesTargetListOfQuarterResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<MarketProductSalesTargetListOfQuarterResponse> response) {
                stopProgressDialog();
                handleQuarterTargetResponse(response.body());
            }
        });
    }
}
