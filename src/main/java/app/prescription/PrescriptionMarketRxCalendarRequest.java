/*
 * Loads the per-market prescription calendar summary and hands it to a listener. It asks only for
 * each row's id, its market with market level, TotalRxCount and TotalPrescriberCount. request()
 * turns the optional RxReportFilter from setFilter into a SearchCriteriaDTO, and the callback
 * passed to call.enqueue stops the progress dialog and routes a body through handleCalendarResponse.
 * That method sends the data on only when its content list exists, and any failure reaches the
 * listener as an ApiException tagged with requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponseData;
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

public class PrescriptionMarketRxCalendarRequest extends BaseRetrofitService {
    public static Integer requestCode = PrescriptionMarketRxCalendarRequest.class.getName().hashCode();
    /**
     * Optional; when it is null, request() sends only the active flag and the response field list.
     */
    private RxReportFilter filter;

    public PrescriptionMarketRxCalendarRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleCalendarResponse(PrescriptionMarketRxCalendarListResponse response) {
        try {
            handleBaseResponse(response);
            PrescriptionMarketRxCalendarListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // Data whose content list is null is rejected like missing data. The catch shows the
            // exception message in an error dialog and then reports an ApiException, so the
            // listener never receives data without a list.
            if (data.getContent() == null) throw new MissingDataException(apiName, "List");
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

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        // Unlike the prescription list request, no page number, page size, sort order or user
        // restriction is set here.
        searchCriteria.setActive(true);

        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // Market, market level and prescription type are each sent as their id only when
            // chosen in the filter.
            if (filter.getMarketLevel() != null) {
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getPrescriptionType() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
        }

        String responseFields = "Id,Market(Id,Name,Code,MarketLevel(Id,Name)),TotalRxCount,TotalPrescriberCount";
        searchCriteria.setResponseFields(responseFields);

        Call<PrescriptionMarketRxCalendarListResponse> call = retrofit.create(PrescriptionApi.class).getMarketRxCalendarList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        // Both callback methods stop the progress dialog before anything else, so it closes on
        // success and failure alike.
        call.enqueue(new RetrofitCallback<PrescriptionMarketRxCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<PrescriptionMarketRxCalendarListResponse> response) {
                stopProgressDialog();
                handleCalendarResponse(response.body());
            }
        });
    }
}
