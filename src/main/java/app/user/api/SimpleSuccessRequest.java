/*
 * Asks the server for the account status and reports whether the check succeeded. request()
 * enqueues the call, and the callback stops the progress dialog before handing the body to
 * processResponse. processResponse checks the base response, the data block and its success flag.
 * Only a true flag reaches the listener as a result; any other outcome shows an error dialog and
 * reports an ApiException under this class's request code.
 */
package app.user.api;

import android.content.Context;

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

public class SimpleSuccessRequest extends BaseRetrofitService {
  /**
   * Hash of the class name, fixed for the class, so the listener can match results to this
   * request.
   */
  public static Integer requestCode = SimpleSuccessRequest.class.getName().hashCode();

  public SimpleSuccessRequest(Context context, ResponseListener responseListener) {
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
      // A false status is reported as missing details, so the listener sees an ApiException rather
      // than a false result.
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

  @Override
  public void request() {
    // prepare api
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserApi api = retrofit.create(UserApi.class);
    // The endpoint takes no arguments, so request() needs no input and can be called again as is.
    Call<BaseSuccessResponse> call = api.getAccountStatus();
    // api call
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseSuccessResponse>(context) {
          @Override
          public void onResponse(Response<BaseSuccessResponse> response) {
            SimpleSuccessRequest.this.stopProgressDialog();
            // The body is passed on unchecked; a null body ends in the catch block of
            // processResponse.
            SimpleSuccessRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            SimpleSuccessRequest.this.stopProgressDialog();
            if (SimpleSuccessRequest.this.retrofitResponseListener != null) {
              SimpleSuccessRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), SimpleSuccessRequest.requestCode));
            }
          }
        });
  }
}
