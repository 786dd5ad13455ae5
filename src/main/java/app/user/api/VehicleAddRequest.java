/*
 * Adds a vehicle through the microservice Retrofit instance and judges the reply by the status
 * code in its body instead of handleBaseResponse. addVehicle enqueues the call, and the callback
 * stops the progress dialog before handing the body to processResponse. A null body or a status
 * other than 200 shows an error dialog and reports an ApiException with this class's request code.
 * A body with status 200 is passed to the listener whole.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.dto.vehicle.UserVehicleAddRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.VehicleApi;

import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class VehicleAddRequest extends BaseRetrofitService {
  public static Integer requestCode = VehicleAddRequest.class.getName().hashCode();

  public VehicleAddRequest(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void processResponse(BaseMicroServiceAddResponse body) {
    try {
      // Checked explicitly because handleBaseResponse is not called here, so nothing else guards
      // the getStatusCode() call below.
      if (body == null) {
        throw new Exception("Response is null");
      }
      // Only exactly 200 passes; for example, a body with status 201 fails, and its status message
      // becomes the error dialog text.
      if (body.getStatusCode() != 200) {
        throw new Exception(body.getStatusMessage());
      }
      // return result
      if (retrofitResponseListener != null) {
        // The whole response body is delivered, not a field taken from it, so the listener reads
        // any added-record details itself.
        retrofitResponseListener.onApiResponse(new ApiResponse(body, requestCode));
      }
    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  public void addVehicle(UserVehicleAddRequestDTO dto) {
    // prepare api
    Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
    VehicleApi api = retrofit.create(VehicleApi.class);
    Call<BaseMicroServiceAddResponse> call = api.addVehicle(dto);
    // api call
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseMicroServiceAddResponse> response) {
            VehicleAddRequest.this.stopProgressDialog();
            VehicleAddRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            VehicleAddRequest.this.stopProgressDialog();
            if (VehicleAddRequest.this.retrofitResponseListener != null) {
              VehicleAddRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), VehicleAddRequest.requestCode));
            }
          }
        });
  }
}
