/*
 * Loads one leave record by its id and passes the resulting UserLeaveDTO to a ResponseListener.
 * loadUserLeaveDetails starts the call behind a progress dialog. Its callback closes the dialog,
 * then either sends an ApiException or hands the reply to deliverUserLeaveDetails. That method
 * requires both the data block and the leave record inside it. Every result is tagged with
 * listenerId.
 */
package app.leave2;

import android.content.Context;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.UserLeaveApi;

import util.DialogUtils;

public class UserLeaveDetailsService extends BaseRetrofitService {
    /**
     * Identical for all instances because it is derived from the class name; it lets a shared
     * listener recognise replies from this service.
     */
    public static Integer listenerId = UserLeaveDetailsService.class.getName().hashCode();

    public UserLeaveDetailsService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception from the base check or from a missing data block or record is caught here. The
     * user then sees an error dialog, and the listener receives a new ApiException in place of the
     * record.
     */
    private void deliverUserLeaveDetails(UserLeaveDetailsResponse response) {
        try {
            super.handleBaseResponse(response);
            UserLeaveDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            UserLeaveDTO userLeave = data.getUserLeave();
            if (userLeave == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(userLeave, listenerId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
            }
        }
    }

    public void loadUserLeaveDetails(Long userLeaveId) {
        // The id is sent exactly as given; this method does not check it for null.
        Call<UserLeaveDetailsResponse> call =
                RetrofitProvider.getRetrofit(context)
                        .create(UserLeaveApi.class)
                        .getUserLeaveDetails(userLeaveId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<UserLeaveDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), listenerId));
                        }
                    }

                    @Override
                    public void onResponse(Response<UserLeaveDetailsResponse> response) {
                        stopProgressDialog();
                        deliverUserLeaveDetails(response.body());
                    }
                });
    }
}
