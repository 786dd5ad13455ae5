/*
 * Sends a new chemist record to the server and reports the id the server assigns back to a
 * listener. addChemist builds the call through ChemistLocationApi, shows a progress dialog and
 * enqueues the call. The callback closes the dialog and passes the body to handleAddResponse,
 * which checks the body and calls the listener. Every call that reaches a callback gives the
 * listener one ApiResponse tagged with requestTag: the new id on success, or an ApiException on
 * failure.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.menu.RetrofitProvider;
import app.invoice.api.ChemistLocationApi;
import exception.MissingDataException;
import util.DialogUtils;

public class ChemistAddService extends BaseRetrofitService {

  /**
   * Shared by all instances; listeners compare it with ApiResponse tags to tell this service's
   * results from those of other services.
   */
  public static Integer requestTag;

  static {
    requestTag = ChemistAddService.class.getName().hashCode();
  }

  public ChemistAddService(Context context, ResponseListener listener) {
    super(context, listener);
  }

  /**
   * Handles add response
   *
   * @param baseAddResponse base add response
   */
  private void handleAddResponse(BaseAddResponse baseAddResponse) {
    try {
      handleBaseResponse(baseAddResponse);
      BaseAddResponseData data = baseAddResponse.getData();
      // A missing data block or a missing id becomes a MissingDataException, so both take the same
      // catch path as anything thrown by handleBaseResponse.
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      Long newId = data.getId();
      if (newId == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(newId, requestTag));
      }
    } catch (Exception ex) {
      // Any exception, including one caused by a null body, shows its message in an error dialog
      // and then sends the listener an ApiException instead of an id.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }

  /**
   * Adds chemist
   *
   * @param chemistDTO chemist dto
   */
  public void addChemist(ChemistDTO chemistDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null DTO ends the call quietly: no request is sent, no dialog opens and the listener gets
    // no callback.
    if (chemistDTO == null) {
      return;
    }
    ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
    Call<BaseAddResponse> call = api.addChemist(chemistDTO);
    startProgressDialog();
    // Set before enqueueing, so apiName is already in place when handleAddResponse builds
    // MissingDataException messages.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseAddResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }

          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            stopProgressDialog();
            handleAddResponse(response.body());
          }
        });
  }
}
