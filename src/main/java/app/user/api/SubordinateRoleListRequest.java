/*
 * Loads the subordinate role list from the user role API and hands it to the listener. request()
 * enqueues the call, and the callback stops the progress dialog before passing the body to
 * processResponse. processResponse checks the base response and the data block, then reports
 * data.getList(). A failed check shows an error dialog and reports an ApiException with this
 * class's request code, and a transport failure reports the same ApiException.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.response.UseRoleSubOrdinateListResponse;
import com.dalveno.generic.response.UseRoleSubOrdinateListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.UserRoleApi;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class SubordinateRoleListRequest extends BaseRetrofitService {

  public static Integer requestCode = SubordinateRoleListRequest.class.getName().hashCode();

  public SubordinateRoleListRequest(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void processResponse(UseRoleSubOrdinateListResponse body) {
    try {
      // Runs first so that anything it throws goes to the catch below; a null body also ends
      // there, at the latest at getData().
      handleBaseResponse(body);
      // validation of data
      UseRoleSubOrdinateListResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // return result
      if (retrofitResponseListener != null) {
        // The list is passed on exactly as getList() returns it; no null or empty check is made on
        // it, unlike the data block above.
        retrofitResponseListener.onApiResponse(new ApiResponse(data.getList(), requestCode));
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
    // Uses UserRoleApi, not UserApi, but on the same Retrofit instance from
    // RetrofitProvider.getRetrofit.
    UserRoleApi api = retrofit.create(UserRoleApi.class);
    Call<UseRoleSubOrdinateListResponse> call = api.getSubordinateRoles();
    // api call
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<UseRoleSubOrdinateListResponse>(context) {
          @Override
          public void onResponse(Response<UseRoleSubOrdinateListResponse> response) {
            SubordinateRoleListRequest.this.stopProgressDialog();
            SubordinateRoleListRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            SubordinateRoleListRequest.this.stopProgressDialog();
            if (SubordinateRoleListRequest.this.retrofitResponseListener != null) {
              SubordinateRoleListRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), SubordinateRoleListRequest.requestCode));
            }
          }
        });
  }
}
