/*
 * Fetches attendance totals grouped by market and hands the list to the listener. An optional
 * AttendanceFilter, set before request(), narrows the search by date range and by a single market.
 * request() enqueues the call behind a progress dialog. onSummaryResponse checks that the reply
 * has data and a list, then delivers the list. Any failure reaches the listener as an ApiException
 * tagged with requestKey.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponseData;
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
import java.util.List;

import app.invoice.api.AttendanceApi;
import app.menu.RetrofitProvider;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

import model.AttendanceFilter;

/**
 * 出席の概要を返します
 * Attendance Summary
 */
public class AttendanceSummaryService extends BaseRetrofitService {

    public static Integer requestKey = AttendanceSummaryService.class.getName().hashCode();
    /**
     * May stay null. In that case request() sends only the active flag and the response fields, so
     * no date or market limit is applied.
     */
    private AttendanceFilter filter;

    public AttendanceSummaryService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * An empty list is still delivered. Only a missing data object or a missing list is an error,
     * which is shown in a dialog before the listener is told.
     */
    private void onSummaryResponse(AttendanceSummaryByMarketListResponse response) {
        try {
            handleBaseResponse(response);

            // データのチェック
            AttendanceSummaryByMarketListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<AttendanceSummaryByMarketDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }

            // 出席の概要を通知
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestKey));
            }
        } catch (Exception ex) {
            // エラーが発生
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // エラーを通知
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
            }
        }
    }

    public void setFilter(AttendanceFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        AttendanceApi serviceApi = retrofit.create(AttendanceApi.class);
        SearchCriteriaDTO obj = new SearchCriteriaDTO();
        obj.setActive(true);
        // The dates are taken from the filter as given. A market is applied only when the filter
        // holds one, and it is sent as a one-element id list.
        if (filter != null) {
            obj.setFromDate(DateUtils.toApiDate(filter.getFromDate()));
            obj.setToDate(DateUtils.toApiDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                obj.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Each returned entry carries the market's id, name and code together with a user count
        // and an attended count, so the listener gets figures per market.
        obj.setResponseFields("Id,Market(Id,Name,Code),UserCount,AttendedCount");
        Call<AttendanceSummaryByMarketListResponse> call = serviceApi.getAttendanceSummaryByMarket(obj);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<AttendanceSummaryByMarketListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
                }
            }

            @Override
            public void onResponse(Response<AttendanceSummaryByMarketListResponse> response) {
                stopProgressDialog();
                onSummaryResponse(response.body());
            }
        });
    }
}
