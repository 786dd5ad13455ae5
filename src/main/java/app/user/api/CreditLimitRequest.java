/*
 * Fetches the user's credit limit and passes it to the listener. request() picks one of two
 * endpoints by permission; both return the same response type, so one callback and one
 * processResponse serve both. processResponse checks the base response and the data block, then
 * reports data.getCreditLimit(). A failed check shows an error dialog and reports an ApiException
 * with this class's request code, and a transport failure reports the same ApiException.
 */
package app.user.api;

import android.content.Context;

import com.dalveno.generic.response.UserCreditLimitAndBookedAmountInfoResponse;
import com.dalveno.generic.response.UserCreditLimitAndBookedAmountInfoResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.UserApi;

import enums.Permission;

import exception.MissingDataException;

import app.menu.PermissionChecker;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import util.DialogUtils;

public class CreditLimitRequest extends BaseRetrofitService {
  public static Integer requestCode = CreditLimitRequest.class.getName().hashCode();

  public CreditLimitRequest(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void processResponse(UserCreditLimitAndBookedAmountInfoResponse body) {
    try {
      // check base response for errors
      handleBaseResponse(body);
      // validation of data
      UserCreditLimitAndBookedAmountInfoResponseData data = body.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // return result
      if (retrofitResponseListener != null) {
        // Only the credit limit is delivered, even when the combined
        // credit-limit-and-booked-amount endpoint was called, so the other fields of data are not
        // passed on.
        retrofitResponseListener.onApiResponse(new ApiResponse(data.getCreditLimit(), requestCode));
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
    Call<UserCreditLimitAndBookedAmountInfoResponse> call;
    // Users holding CHECK_MY_CREDIT_LIMIT_AND_BOOKED_DMS_INVOICE get the combined endpoint, and
    // everyone else gets the plain credit limit endpoint. The check runs on every request, so a
    // change in permission applies from the next call.
    if (PermissionChecker.hasPermission(context, Permission.CHECK_MY_CREDIT_LIMIT_AND_BOOKED_DMS_INVOICE)) {
      call = api.getCreditLimitAndBookedAmount();
    } else {
      call = api.getCreditLimit();
    }
    // api call
    startProgressDialog();
    // setApiName receives whichever call was chosen, before it is enqueued and before any callback
    // can read apiName for its error messages.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<UserCreditLimitAndBookedAmountInfoResponse>(context) {
          @Override
          public void onResponse(
              Response<UserCreditLimitAndBookedAmountInfoResponse> response) {
            CreditLimitRequest.this.stopProgressDialog();
            CreditLimitRequest.this.processResponse(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            CreditLimitRequest.this.stopProgressDialog();
            if (CreditLimitRequest.this.retrofitResponseListener != null) {
              CreditLimitRequest.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), CreditLimitRequest.requestCode));
            }
          }
        });
  }
}
