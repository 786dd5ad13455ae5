/*
 * Sends the device's location to the server and reports whether the update was accepted.
 * updateLocation enqueues the call, and the callback stops the progress dialog before passing the
 * body to processResponse. processResponse checks the base response, then the data block, then its
 * success flag. A failed check shows an error dialog and reports an ApiException under the same
 * request code; a transport failure reports the same ApiException without that dialog.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.dto.LocationDTO;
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

public class LocationUpdateRequest extends BaseRetrofitService {
  /**
   * Hash of the class name, fixed for the class, so the listener can match results to this
   * request.
   */
  public static Integer requestCode = LocationUpdateRequest.class.getName().hashCode();

  public LocationUpdateRequest(Context context, ResponseListener responseListener) {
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
      // A false flag counts as missing details, so a result that reaches the listener always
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

  public void updateLocation(LocationDTO locationDTO) {
    // prepare api
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    UserApi api = retrofit.create(UserApi.class);
    // The given LocationDTO goes to the endpoint as passed; nothing here checks or changes it.
    Call<BaseSuccessResponse> call = api.updateLocation(locationDTO);
    // api call
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseSuccessResponse>(context) {
          @Override
          public void onResponse(Response<BaseSuccessResponse> response) {
            LocationUpdateRequest.this.stopProgressDialog();
            // Both callbacks stop the progress dialog first, so it is dismissed whatever the
            // outcome.
            LocationUpdateRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            LocationUpdateRequest.this.stopProgressDialog();
            if (LocationUpdateRequest.this.retrofitResponseListener != null) {
              LocationUpdateRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), LocationUpdateRequest.requestCode));
            }
          }
        });
  }
}
