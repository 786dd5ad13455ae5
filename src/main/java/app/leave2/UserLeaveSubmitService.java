/*
 * Sends a new leave request to the server and reports the id of the created record to a
 * ResponseListener. submitUserLeave starts the call behind a progress dialog. The callback closes
 * the dialog, then either reports a failure or passes the reply to deliverSubmittedId. That method
 * accepts the reply only if it carries both data and an id. Every result, id or ApiException, is
 * tagged with listenerId.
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

public class UserLeaveSubmitService extends BaseRetrofitService {
    /**
     * Comes from the class name and is shared by all instances; it marks each ApiResponse as
     * coming from this service.
     */
    public static Integer listenerId = UserLeaveSubmitService.class.getName().hashCode();

    public UserLeaveSubmitService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * On success the listener receives the new record's Long id. A missing data block or id raises
     * a MissingDataException, and that or any exception from the base check becomes an error
     * dialog plus a fresh ApiException.
     */
    private void deliverSubmittedId(BaseAddResponse response) {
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

    public void submitUserLeave(UserLeaveDTO userLeave) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        // A null argument is replaced by an empty DTO, so a request is always sent and the server
        // decides whether it is acceptable.
        UserLeaveDTO dto = userLeave != null ? userLeave : new UserLeaveDTO();

        Call<BaseAddResponse> call =
                retrofit.create(UserLeaveApi.class).addUserLeave(dto);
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
                        deliverSubmittedId(response.body());
                    }
                });
    }
}
