/*
 * Fetches the signed-in user's own record, stores it in UserSession and passes it to the listener.
 * request() enqueues the call, and the callback stops the progress dialog before handing the body
 * to processResponse. processResponse checks the base response, the data block and the user in
 * turn, and saves the user only once all checks pass. Any failure shows an error dialog and
 * reports an ApiException with this class's request code.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserSelfResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.UserApi;

import exception.MissingDataException;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class UserSelfRequest extends BaseRetrofitService {

  /**
   * Hash of the class name, fixed for the class, so the listener can tell this request's results
   * apart.
   */
  public static Integer requestCode = UserSelfRequest.class.getName().hashCode();

  public UserSelfRequest(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void processResponse(UserSelfResponse body) {
    try {
      // check base response for errors
      handleBaseResponse(body);
      // validation of data
      UserSelfResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // validation of details
      UserDTO user = data.getUser();
      // A missing user is reported as missing details, so nothing is saved and the listener gets
      // an ApiException.
      if (user == null) {
        throw new MissingDataException(apiName, "Details");
      }
      // save user
      UserSession.saveUser(context, user);
      // return result
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(user, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  @Override
  public void request() {
    // prepare api
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserApi api = retrofit.create(UserApi.class);
    Call<UserSelfResponse> call = api.getSelf();
    // api call
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<UserSelfResponse>(context) {
          @Override
          public void onResponse(Response<UserSelfResponse> response) {
            UserSelfRequest.this.stopProgressDialog();
            // The body is passed on unchecked; a null body ends in the catch block of
            // processResponse and saves nothing.
            UserSelfRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            UserSelfRequest.this.stopProgressDialog();
            if (UserSelfRequest.this.retrofitResponseListener != null) {
              UserSelfRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), UserSelfRequest.requestCode));
            }
          }
        });
  }
}
