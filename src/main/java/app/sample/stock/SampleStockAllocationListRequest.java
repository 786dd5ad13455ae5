/*
 * Fetches the current user's active, pending sample stock allocations, optionally limited to one
 * month, and hands the response data to the listener. setCalendar must be called before request
 * for the month filter to apply. request reads that calendar along with the inherited pageNumber
 * and recordPerPage at call time. The callback routes the body through
 * handleAllocationListResponse, which rejects a missing data object or content list, runs
 * handleDownloadedUntilNow, and then passes the whole data object on with requestTag. Any failure
 * reaches the listener as an ApiException instead.
 */
package app.sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SampleStockAllocationListResponse;
import com.dalveno.generic.response.SampleStockAllocationListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

import api.SampleStockApi;
import util.DialogUtils;
import enums.ApprovalStatus;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import model.SampleStockAllocationCalendar;

public class SampleStockAllocationListRequest extends BaseRetrofitService {

    public static Integer requestTag = SampleStockAllocationListRequest.class.getName().hashCode();

    /**
     * Optional month filter; when it or its inner Calendar is null, no month or year is sent and
     * the server gets no date restriction.
     */
    private SampleStockAllocationCalendar calendar;

    public SampleStockAllocationListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Handle sample stock allocation list response
     *
     * @param response Sample Stock Allocation list response
     */
    private void handleAllocationListResponse(SampleStockAllocationListResponse response) {
        try {
            handleBaseResponse(response);
            SampleStockAllocationListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Only a null list is rejected; an empty list is a valid result and reaches the
            // listener normally.
            if (data.getContent() == null) {
                throw new MissingDataException(apiName, "List");
            }
            // Runs before the listener is notified, so whatever it updates is already in place
            // when the listener sees the data.
            handleDownloadedUntilNow(data);
            // Loading Complete
            if (retrofitResponseListener != null) {
                // The whole data object is passed, not just its content list, so any paging fields
                // it carries also reach the listener.
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestTag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(
                                new ApiException(),
                                requestTag
                        )
                );
            }
        }
    }

    /**
     * Set sample stock allocation calendar
     *
     * @param calendar sample stock allocation calendar
     */
    public void setCalendar(SampleStockAllocationCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setUserId(UserSession.getUserId(context));
        // Only allocations whose approval status is PENDING are requested; approved or rejected
        // ones never appear in this list.
        dto.setApproveFilter(ApprovalStatus.PENDING.getName());
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Quantity");
        if (calendar != null && calendar.getCalendar() != null) {
            // Calendar.MONTH is zero-based, so one is added: a calendar set to March yields 2 and
            // sends month 3.
            dto.setMonth(calendar.getCalendar().get(Calendar.MONTH) + 1);
            dto.setYear(calendar.getCalendar().get(Calendar.YEAR));
        }
        Call<SampleStockAllocationListResponse> call = retrofit.create(SampleStockApi.class).getSampleStockAllocationList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SampleStockAllocationListResponse>(context) {
            @Override
            public void onResponse(Response<SampleStockAllocationListResponse> response) {
                stopProgressDialog();
                SampleStockAllocationListResponse stockList = response.body();
                handleAllocationListResponse(stockList);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog, unlike the catch in
                // handleAllocationListResponse; the listener only receives an ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
                }
            }
        });
    }
}
