/*
 * Sends an approve or disapprove decision for one attendance record and tells the listener which
 * decision went through. approveAttendance stores the decision in a field, wraps the id and flag
 * in a request object, and enqueues the call behind a progress dialog. onApproveResponse checks
 * the reply and, on success, hands back the stored flag rather than anything from the server.
 * Transport failures and content failures both reach the listener as an ApiException tagged with
 * requestKey.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.AttendanceApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

/**
 * 出席の承認(あるいは非承認)
 * Approve (or not approve) Attendance
 */
public class ApproveAttendanceService extends BaseRetrofitService {

    public static Integer requestKey = ApproveAttendanceService.class.getName().hashCode();
    /**
     * Decision from the latest approveAttendance call on this instance. It is read only when a
     * response arrives, so it reflects whichever call was made last.
     */
    private Boolean approved;

    public ApproveAttendanceService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void onApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);

            // データのチェック
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A reply whose data reports no success takes the same error path as missing data, so
            // the listener never receives the flag in that case.
            if (!data.getSuccess()) {
                throw new MissingDataException(apiName, "Details");
            }

            // 承認が完了
            if (retrofitResponseListener != null) {
                // Passes back the flag the caller gave, e.g. false after a disapproval, so the
                // listener learns which action succeeded.
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestKey));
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

    /**
     * 出席の承認(あるいは非承認)
     *
     * @param id ユーザ出席のID
     * @param approve 承認(あるいは非承認)
     */
    public void approveAttendance(Long id, Boolean approve) {
        this.approved = approve;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        AttendanceApi serviceApi = retrofit.create(AttendanceApi.class);
        ApproveDisapproveDTO obj = new ApproveDisapproveDTO();
        obj.setId(id);
        obj.setIsApproved(approve);
        Call<BaseApproveResponse> call = serviceApi.approveAttendance(obj);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
                }
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                onApproveResponse(response.body());
            }
        });
    }
}
