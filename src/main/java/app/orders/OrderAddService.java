/*
 * Submits a new order through OrderApi.addOrder and reports back the id the server assigns.
 * addOrder ignores a null order; otherwise it shows a progress dialog and names the call before
 * sending it with g. On a response, handleAddResponse requires the base check to pass, the data
 * block to exist and the data to carry an id. A failure at any of these steps shows the error in a
 * dialog and sends an ApiException to the listener, and a network failure sends an ApiException
 * too.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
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

/** Service to add order */
public class OrderAddService extends BaseRetrofitService {

  /** Custom request code */
  public static Integer requestCode = OrderAddService.class.getName().hashCode();

  public OrderAddService(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Handles {@link BaseMicroServiceAddResponse} from server.
   *
   * @param response Response from online server
   */
  private void handleAddResponse(BaseMicroServiceAddResponse response) {
    try {
      handleBaseMicroServiceResponse(response);
      // get data if any
      BaseMicroServiceAddResponseData data = response.getData();
      if (data == null) {
        // Missing data and a missing id each raise MissingDataException with the API name,
        // labelled "Data" or "Details", so the error dialog shows which part was absent.
        throw new MissingDataException(apiName, "Data");
      }

      // get details if any
      Long id = data.getId();
      if (id == null) {
        throw new MissingDataException(apiName, "Details");
      }

      if (retrofitResponseListener != null) {
        // On success the listener receives the new order id as a Long, tagged with this service's
        // request code.
        retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
      }
    } catch (Exception ex) {
      String msg = ex.getMessage();
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, msg);
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  /** Add order */
  public void addOrder(OrderRequest order) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null order returns before any dialog or request is made, so the listener gets no result at
    // all.
    if (order == null) return;
    Call<BaseMicroServiceAddResponse> apiCall = retrofit.create(OrderApi.class).addOrder(order);
    startProgressDialog();
    // The name is recorded before sending because handleAddResponse puts apiName into its
    // MissingDataException messages.
    setApiName(apiCall);
    apiCall.enqueue(
        new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
          @Override
          public void onFailure(Throwable throwable) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
          }

          @Override
          public void onResponse(Response<BaseMicroServiceAddResponse> response) {
            stopProgressDialog();
            // Whatever body() yields goes straight to handleAddResponse, whose catch turns any
            // failure while reading it into the error dialog and an ApiException.
            handleAddResponse(response.body());
          }
        });
  }
}
