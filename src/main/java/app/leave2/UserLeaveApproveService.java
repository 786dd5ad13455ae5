/*
 * Approves or rejects one leave request and tells a ResponseListener which decision went through.
 * approveUserLeave first stores the decision in a field, then sends the id and flag and waits on a
 * callback. After closing the progress dialog, the callback either reports a failure or hands the
 * reply to deliverApproveResult. On success that method sends the stored decision back, tagged
 * with listenerId.
 */
package app.leave2;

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

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.UserLeaveApi;

import util.DialogUtils;

public class UserLeaveApproveService extends BaseRetrofitService {
    public static Integer listenerId = UserLeaveApproveService.class.getName().hashCode();
    /**
     * Holds the flag from the most recent approveUserLeave call; it is echoed to the listener once
     * the server reports success.
     */
    private Boolean approved;

    public UserLeaveApproveService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The server only reports success, so the listener learns which decision succeeded from the
     * stored approved field, not from the reply.
     */
    private void deliverApproveResult(BaseApproveResponse response) {
        try {
            super.handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A reply whose success flag is false is reported the same way as missing data, as a
            // MissingDataException labelled "Details".
            if (!data.getSuccess()) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, listenerId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
            }
        }
    }

    public void approveUserLeave(Long userLeaveId, Boolean approved) {
        // Stored before the request starts so the flag is already in place when the callback's
        // success path reads it.
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(userLeaveId);
        dto.setIsApproved(approved);

        Call<BaseApproveResponse> call =
                retrofit.create(UserLeaveApi.class).approveUserLeave(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseApproveResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), listenerId));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseApproveResponse> response) {
                        stopProgressDialog();
                        deliverApproveResult(response.body());
                    }
                });
    }
}
