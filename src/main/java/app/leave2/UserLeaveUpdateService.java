/*
 * Sends changes to an existing leave request and reports the id returned by the server to a
 * ResponseListener. updateUserLeave starts the call behind a progress dialog. The callback closes
 * the dialog, then either reports a failure or hands the reply to deliverUpdatedId. The add and
 * update flows read the same BaseAddResponse shape, and results are tagged with listenerId.
 */
package app.leave2;

import android.content.Context;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class UserLeaveUpdateService extends BaseRetrofitService {
    /**
     * Derived from the class name, so it is the same across instances, and it marks this service's
     * ApiResponse objects.
     */
    public static Integer listenerId = UserLeaveUpdateService.class.getName().hashCode();

    public UserLeaveUpdateService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The listener receives the Long id from the reply. A missing data block or id becomes a
     * MissingDataException, and any exception ends in an error dialog plus a new ApiException for
     * the listener.
     */
    private void deliverUpdatedId(BaseAddResponse response) {
        try {
            super.handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, listenerId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
            }
        }
    }

    public void updateUserLeave(UserLeaveDTO userLeave) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        // Null is replaced by an empty DTO, so the update request is sent even without an
        // argument.
        UserLeaveDTO dto = userLeave != null ? userLeave : new UserLeaveDTO();

        Call<BaseAddResponse> call =
                retrofit.create(UserLeaveApi.class).updateUserLeave(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), listenerId));
                        }
                    }

                    @Override
                    public void onResponse(Response<BaseAddResponse> response) {
                        stopProgressDialog();
                        deliverUpdatedId(response.body());
                    }
                });
    }
}
