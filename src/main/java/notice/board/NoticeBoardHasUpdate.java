/*
 * Asks the server whether the notice board has changed and passes the Boolean answer to the
 * listener. request shows a progress dialog and enqueues the call. The callback closes the dialog,
 * and processHasUpdateResponse checks the base response and its data before reporting. A failure
 * of either the call or the processing reaches the listener as an ApiException under requestTag.
 */
package notice.board;

import android.content.Context;

import app.invoice.api.NoticeBoardService;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

/** Checks if there is update in notice board */
public class NoticeBoardHasUpdate extends BaseRetrofitService {

  /**
   * Derived from the class name, so a shared listener can tell this answer from other services'
   * results.
   */
  public static Integer requestTag = NoticeBoardHasUpdate.class.getName().hashCode();

  public NoticeBoardHasUpdate(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  @Override
  public void request() {
    // init
    Retrofit client = RetrofitProvider.getRetrofit(context);
    NoticeBoardService service = client.create(NoticeBoardService.class);
    // The call takes no search criteria, unlike the list services.
    Call<NoticeBoardHasUpdateResponse> apiCall = service.getHasUpdate();
    startProgressDialog();

    // update api name
    setApiName(apiCall);

    apiCall.enqueue(
        new RetrofitCallback<NoticeBoardHasUpdateResponse>(context) {
          @Override
          public void onResponse(Response<NoticeBoardHasUpdateResponse> callResponse) {
            // Closed first so the progress dialog never stays open behind an error dialog.
            stopProgressDialog();
            NoticeBoardHasUpdateResponse response = callResponse.body();
            processHasUpdateResponse(response);
          }

          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }
        });
  }

  private void processHasUpdateResponse(NoticeBoardHasUpdateResponse response) {
    try {
      // A null body fails here or at getData, and either way ends in the catch.
      handleBaseResponse(response);

      NoticeBoardHasUpdateResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException(apiName, "Data");
      }

      // Unlike the data object, the flag is not checked, so a null hasUpdate reaches the listener
      // unchanged as the ApiResponse payload.
      Boolean hasUpdate = responseData.getHasUpdate();

      // call response listener
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(hasUpdate, requestTag));
      }
    } catch (Exception ex) {
      // Processing errors show a dialog and also notify the listener, so the caller always gets
      // exactly one result per call.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }
}
