/*
 * Registers a token for a user on the server and reports the new record's id to the listener.
 * Callers set the user and the token first, then call request. A response goes to
 * handleAddResponse, which checks for data and an id before reporting. A failure reports an
 * ApiException tagged with requestId. No progress dialog is shown for this call.
 */
package user.firebase;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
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

import app.invoice.api.UserFirebaseService;

public class UserFirebaseAddRequest extends BaseRetrofitService {
  /**
   * Class-name hash that tags every ApiResponse from this request.
   */
  public static Integer requestId = UserFirebaseAddRequest.class.getName().hashCode();
  private UserDTO user;
  private String token;

  public UserFirebaseAddRequest(Context context, ResponseListener listener) {
    super(context, listener);
  }

  private void handleAddResponse(BaseAddResponse response) {
    try {
      handleBaseResponse(response);

      BaseAddResponseData data = response.getData();
      if (data == null) throw new MissingDataException(apiName, "Data");

      Long userFirebaseInfoId = data.getId();
      // A missing data object or id raises MissingDataException. The catch shows it in an error
      // dialog before reporting an ApiException.
      if (userFirebaseInfoId == null) throw new MissingDataException(apiName, "Details");

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(userFirebaseInfoId, requestId));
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

  public void setUser(UserDTO user) {
    this.user = user;
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserFirebaseService service = retrofit.create(UserFirebaseService.class);

    UserFirebaseInfoDTO userFirebaseInfo = new UserFirebaseInfoDTO();
    // Both values are sent as set. If a setter was not called, that field is sent as null.
    userFirebaseInfo.setUser(user);
    userFirebaseInfo.setToken(token);

    Call<BaseAddResponse> caller = service.addUserFirebaseInfo(userFirebaseInfo);
    setApiName(caller);
    caller.enqueue(
        new RetrofitCallback<BaseAddResponse>(this.context) {

          @Override
          public void onFailure(Throwable t) {
            // A failure reports an ApiException without showing a dialog.
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), requestId));
            }
          }

          @Override
          public void onResponse(Response<BaseAddResponse> r) {
            handleAddResponse(r.body());
          }
        });
  }
}
