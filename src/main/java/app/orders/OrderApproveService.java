/*
 * Approves or unapproves one order through OrderApi.approveOrder and reports the outcome to the
 * ResponseListener. approveOrder stores the requested flag, builds an ApproveRequest with the id
 * and flag, shows a progress dialog, and sends the request with g. handleApproveResponse accepts
 * an answer only when the base check passes, data is present and it reports success. It then
 * returns the stored flag. Every failure, whether from the network or in handling, ends with an
 * ApiException.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

import app.menu.RetrofitProvider;

import app.invoice.api.OrderApi;

/** Service to approve or unapprove orders */
public class OrderApproveService extends BaseRetrofitService {

  /** Custom request code */
  public static Integer requestCode = OrderApproveService.class.getName().hashCode();
  /**
   * Keeps the flag from the latest approveOrder call so that the handler can report it back. A
   * second call made before the first answer arrives overwrites it.
   */
  private boolean approved;

  public OrderApproveService(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Handles {@link BaseMicroServiceApproveResponse} from server.
   *
   * @param response Response from online server
   */
  private void handleApproveResponse(BaseMicroServiceApproveResponse response) {
    try {
      handleBaseMicroServiceResponse(response);
      // get data if any
      BaseMicroServiceApproveResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }

      // check success
      boolean success = data.isSuccess();
      // The server can answer with data and still report no success; this is treated as a failure,
      // with "Details" named as the missing part.
      if (!success) {
        throw new MissingDataException(apiName, "Details");
      }

      if (retrofitResponseListener != null) {
        // Success reports the approved flag that was requested, not a value read from the server.
        retrofitResponseListener.onApiResponse(new ApiResponse(this.approved, requestCode));
      }
    } catch (Exception ex) {
      String msg = ex.getMessage();
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, msg);
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  /** Approve or unapprove orders */
  public void approveOrder(Long id, boolean approved) {
    // A null id returns before anything is stored or sent, and no result ever reaches the
    // listener.
    if (id == null) return;
    this.approved = approved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    OrderApi api = retrofit.create(OrderApi.class);

    // The request carries both the id and the flag, so a single endpoint serves both approving and
    // unapproving.
    ApproveRequest request = new ApproveRequest();
    request.setApproved(approved);
    request.setId(id);

    Call<BaseMicroServiceApproveResponse> apiCall = api.approveOrder(request);
    startProgressDialog();
    setApiName(apiCall);
    apiCall.enqueue(
        new RetrofitCallback<BaseMicroServiceApproveResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            // The dialog is closed first on a failed call too, so it never stays open after the
            // listener is told.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
          }

          @Override
          public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
            stopProgressDialog();
            handleApproveResponse(response.body());
          }
        });
  }
}
