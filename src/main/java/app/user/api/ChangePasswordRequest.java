/*
 * Sends a password change to the server and reports the outcome to the listener. changePassword
 * enqueues the call, and the callback stops the progress dialog before handing the body to
 * processResponse. processResponse checks the base response, then the data block, then its success
 * flag. A failed check shows an error dialog and reports an ApiException under the same request
 * code; a transport failure in onFailure reports the same ApiException without that dialog.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.UserApi;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class ChangePasswordRequest extends BaseRetrofitService {
  /**
   * Hash of the class name, fixed for the class, so the listener can tell this request's results
   * apart from other requests'.
   */
  public static Integer requestCode = ChangePasswordRequest.class.getName().hashCode();

  public ChangePasswordRequest(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void processResponse(BaseSuccessResponse body) {
    try {
      // check base response for errors
      handleBaseResponse(body);
      // validation of data
      BaseSuccessResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // validation of details
      boolean success = data.getSuccess();
      // A false flag is handled like missing details, so a result that reaches the listener always
      // carries true.
      if (!success) { // details
        throw new MissingDataException(apiName, "Details");
      }
      // return result
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(success, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  public void changePassword(ChangePasswordDTO dto) {
    // prepare api
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserApi api = retrofit.create(UserApi.class);
    Call<BaseSuccessResponse> call = api.changePassword(dto);
    // api call
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseSuccessResponse>(context) {
          @Override
          public void onResponse(Response<BaseSuccessResponse> response) {
            ChangePasswordRequest.this.stopProgressDialog();
            // The body is passed on unchecked; a null body still goes through processResponse and
            // ends in its catch block.
            ChangePasswordRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            ChangePasswordRequest.this.stopProgressDialog();
            if (ChangePasswordRequest.this.retrofitResponseListener != null) {
              ChangePasswordRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), ChangePasswordRequest.requestCode));
            }
          }
        });
  }
}
