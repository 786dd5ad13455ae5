/*
 * Posts one attendance record to the server and passes the id the server assigned back to the
 * listener. addAttendance builds the call, shows a progress dialog and enqueues it. Both callbacks
 * close the dialog first. A transport failure then goes straight to the listener as an
 * ApiException, while a received body goes through onAddResponse to be checked. Every outcome
 * reaches the listener tagged with requestKey.
 */
package attendance;

import android.content.Context;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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
 * 出席を追加します
 * Add Attendance
 */
public class AddAttendanceService extends BaseRetrofitService {

    /**
     * Key built from the hash of the class name, so a listener shared by several services can tell
     * which service a result came from. It is the same for every instance.
     */
    public static Integer requestKey = AddAttendanceService.class.getName().hashCode();

    public AddAttendanceService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A body with no data or no id counts as a failure. The missing-data exception is caught
     * below, shown in an error dialog, and the listener gets an ApiException instead of an id. A
     * null body also ends up in that catch branch.
     */
    private void onAddResponse(BaseAddResponse response) {
        try {
            handleBaseResponse(response);

            // データのチェック
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // 追加された出席のID
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }

            // 出席の追加が完了
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestKey));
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
     * 出席の登録
     *
     * @param obj 出席の詳細
     */
    public void addAttendance(UserAttendanceDTO obj) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        AttendanceApi serviceApi = retrofit.create(AttendanceApi.class);
        Call<BaseAddResponse> call = serviceApi.addAttendance(obj);
        startProgressDialog();
        // Set before enqueueing so that apiName, which the missing-data messages use, names this
        // call.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                onAddResponse(response.body());
            }
        });
    }
}
