/*
 * Fetches the signed-in user's attendance report for the current day and hands it to the listener.
 * request() takes the user id from the session and a range from the start of the day up to the
 * current time, then enqueues the call behind a progress dialog. onReportResponse checks the reply
 * before delivering the report object. Any failure, whether in transport or in content, reaches
 * the listener as an ApiException tagged with requestKey.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceReportDTO;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;

import app.invoice.api.AttendanceApi;
import app.menu.RetrofitProvider;
import app.menu.UserSession;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

/**
 * ユーザ出席のレポート。
 * User Attendance Report
 */
public class UserAttendanceReportService extends BaseRetrofitService {

    public static Integer requestKey = UserAttendanceReportService.class.getName().hashCode();

    public UserAttendanceReportService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The report itself must be present in the data. If it is missing, the same error path runs as
     * for a missing data object, so the listener gets either a report or an ApiException, never
     * null.
     */
    private void onReportResponse(UserAttendanceReportDetailsResponse response) {
        try {
            handleBaseResponse(response);

            // データのチェック
            UserAttendanceReportDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            UserAttendanceReportDTO userAttendanceReport = data.getReport();
            if (userAttendanceReport == null) {
                throw new MissingDataException(apiName, "Details");
            }

            // ユーザの出席のレポート
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(userAttendanceReport, requestKey));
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

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        AttendanceApi serviceApi = retrofit.create(AttendanceApi.class);
        SearchCriteriaDTO obj = new SearchCriteriaDTO();
        obj.setActive(true);
        // There are no setters here: the user is always the session user, so this class cannot
        // request a report for anyone else.
        obj.setUserId(UserSession.getUserId(context));
        // Each bound uses its own Calendar.getInstance. The start is DateUtils.startOfDay applied
        // to the current time, and the end is the current time itself, so the range ends at the
        // moment of the request.
        obj.setFromDate(DateUtils.toApiDate(DateUtils.startOfDay(Calendar.getInstance())));
        obj.setToDate(DateUtils.toApiDate(Calendar.getInstance()));
        Call<UserAttendanceReportDetailsResponse> call = serviceApi.getUserAttendanceReport(obj);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<UserAttendanceReportDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
                }
            }

            @Override
            public void onResponse(Response<UserAttendanceReportDetailsResponse> response) {
                // The progress dialog is closed on both paths before any result or error dialog is
                // produced.
                stopProgressDialog();
                onReportResponse(response.body());
            }
        });
    }
}
