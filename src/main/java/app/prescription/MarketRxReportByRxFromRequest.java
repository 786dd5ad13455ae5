/*
 * Requests market report rows and passes them to a listener. Each row holds a market, its
 * RxFromList entries with counts, and TotalRxCount. request() merges the optional RxReportFilter
 * and a separately set market level into a SearchCriteriaDTO, opens a progress dialog and hands a
 * RetrofitCallback to call.enqueue. handleReportResponse accepts a body only when its data and list are
 * present; otherwise, and on a transport failure, the listener gets an ApiException with
 * requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponse;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponseData;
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

import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;

import app.invoice.api.PrescriptionApi;

import app.filter.RxReportFilter;

public class MarketRxReportByRxFromRequest extends BaseRetrofitService {
    public static Integer requestCode = MarketRxReportByRxFromRequest.class.getName().hashCode();
    private RxReportFilter filter;
    /**
     * Used only as a fallback inside the filter branch of request(), so without a filter it is
     * never copied into the criteria.
     */
    private Long marketLevelId;

    public MarketRxReportByRxFromRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleReportResponse(MarketRxReportByRxFromListResponse response) {
        try {
            handleBaseResponse(response);
            MarketRxReportByRxFromListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // This response exposes its rows through getList rather than getContent. A null list
            // triggers MissingDataException, whose message the catch shows in an error dialog
            // before the listener receives an ApiException.
            if (data.getList() == null) throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void setFilter(RxReportFilter filter) {
        this.filter = filter;
    }

    public void setMarketLevelId(Long marketLevelId) {
        this.marketLevelId = marketLevelId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // No paging or sort order is set, so the criteria carry only the active flag, the filter
        // values and the field list.
        searchCriteria.setActive(true);

        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // the filter's market level wins over the one set on this request
            searchCriteria.setMarketLevelId(filter.getMarketLevel() != null ? filter.getMarketLevel().getId() : marketLevelId);
            if (filter.getPrescriptionType() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
        }

        String responseFields = "Market(Id,Name,Code,MarketLevel(Id,Name)),RxFromList(RxFrom(Id,Name,RxTypeList),Count),TotalRxCount";
        searchCriteria.setResponseFields(responseFields);

        Call<MarketRxReportByRxFromListResponse> call = retrofit.create(PrescriptionApi.class).getMarketRxReportByRxFrom(searchCriteria);
        // The dialog is opened before the callback is registered and closed first in both callback
        // methods, ahead of the listener call or any error dialog.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketRxReportByRxFromListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<MarketRxReportByRxFromListResponse> response) {
                stopProgressDialog();
                handleReportResponse(response.body());
            }
        });
    }
}
