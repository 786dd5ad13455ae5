/*
 * Sends a token to the server's approve call and reports its success flag to the listener. Callers
 * set the token and call request. A progress dialog covers the call, and both callback handlers
 * close it. The response path passes on data.getSuccess, or an ApiException tagged with requestId
 * on any exception.
 */
package user.firebase;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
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

import app.menu.RetrofitProvider;

import app.invoice.api.UserFirebaseService;

public class UserFirebaseApproveRequest extends BaseRetrofitService {
  /**
   * Class-name hash that tags every ApiResponse from this request.
   */
  public static Integer requestId = UserFirebaseApproveRequest.class.getName().hashCode();
  String token;

  public UserFirebaseApproveRequest(Context context, ResponseListener listener) {
    super(context, listener);
  }

  private void handleApproveResponse(BaseApproveResponse response) {
    try {
      handleBaseResponse(response);

      // If data is null, getSuccess throws, and the catch reports it like any other error, with a
      // dialog and an ApiException.
      BaseApproveResponseData data = response.getData();

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(data.getSuccess(), requestId));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(
          context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
      }
    }
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserFirebaseService service = retrofit.create(UserFirebaseService.class);

    UserFirebaseInfoDTO userFirebaseInfo = new UserFirebaseInfoDTO();
    // Only the token is sent. No user is set on the record.
    userFirebaseInfo.setToken(token);

    Call<BaseApproveResponse> caller = service.approveUserFirebaseInfo(userFirebaseInfo);
    startProgressDialog();
    setApiName(caller);
    caller.enqueue(
        new RetrofitCallback<BaseApproveResponse>(this.context) {

          @Override
          public void onFailure(Throwable t) {
            // Stops the dialog before reporting, so it also closes on failure.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), requestId));
            }
          }

          @Override
          public void onResponse(Response<BaseApproveResponse> r) {
            stopProgressDialog();

            handleApproveResponse(r.body());
          }
        });
  }
}
