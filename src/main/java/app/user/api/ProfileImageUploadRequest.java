/*
 * Uploads a profile image for the given user, stores the image path the server returns in
 * UserSession, and passes that path to the listener. uploadProfileImage enqueues the call, and the
 * callback stops the progress dialog before handing the body to processResponse. processResponse
 * checks the base response, the data block and the returned path. The path is saved only once all
 * three checks pass. Any failure shows an error dialog and reports an ApiException with this
 * class's request code.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserUploadProfileImageResponse;
import com.dalveno.generic.response.UserUploadProfileImageResponseData;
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
import util.StringUtils;

public class ProfileImageUploadRequest extends BaseRetrofitService {
  /**
   * Hash of the class name, fixed for the class, so the listener can tell this request's results
   * apart.
   */
  public static Integer requestCode = ProfileImageUploadRequest.class.getName().hashCode();

  public ProfileImageUploadRequest(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void processResponse(UserUploadProfileImageResponse body) {
    try {
      // check base response for errors
      handleBaseResponse(body);
      // validation of data
      UserUploadProfileImageResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // validation of details
      String imagePath = data.getImage();
      // A path that StringUtils.isEmpty rejects counts as missing details, so nothing is saved and
      // the listener gets an ApiException.
      if (StringUtils.isEmpty(imagePath)) {
        throw new MissingDataException(apiName, "Details");
      }
      // save profile image
      UserSession.saveProfileImage(context, imagePath);
      // return result
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(imagePath, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  public void uploadProfileImage(UserDTO userDTO) {
    // prepare api
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserApi api = retrofit.create(UserApi.class);
    // The whole UserDTO is passed to the endpoint; the result carries only the image path, not an
    // updated user.
    Call<UserUploadProfileImageResponse> call = api.uploadProfileImage(userDTO);
    // api call
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<UserUploadProfileImageResponse>(context) {
          @Override
          public void onResponse(Response<UserUploadProfileImageResponse> response) {
            ProfileImageUploadRequest.this.stopProgressDialog();
            ProfileImageUploadRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            ProfileImageUploadRequest.this.stopProgressDialog();
            if (ProfileImageUploadRequest.this.retrofitResponseListener != null) {
              ProfileImageUploadRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), ProfileImageUploadRequest.requestCode));
            }
          }
        });
  }
}
