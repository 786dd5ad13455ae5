/*
 * Loads the details of a single notice board entry by id and delivers it to the listener.
 * fetchNoticeBoard is the entry point instead of request. It shows a progress dialog, enqueues the
 * call and, once the dialog is closed, hands the body to processNoticeBoardDetailsResponse. That
 * method checks the response, its data and the notice board inside it, then reports the
 * NoticeBoardDTO. Otherwise it shows an error dialog and reports an ApiException, and every result
 * carries requestTag.
 */
package notice.board;

import android.content.Context;

import app.invoice.api.NoticeBoardService;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardDetailsResponseData;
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

/** Notice board details */
public class NoticeBoardDetails extends BaseRetrofitService {

  /**
   * Derived from the class name, so a shared listener can tell these results from those of other
   * services.
   */
  public static Integer requestTag = NoticeBoardDetails.class.getName().hashCode();

  public NoticeBoardDetails(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  public void fetchNoticeBoard(Long id) {
    // init
    Retrofit client = RetrofitProvider.getRetrofit(context);
    NoticeBoardService service = client.create(NoticeBoardService.class);
    // The id goes to the service unchanged; this class does no null check on it.
    Call<NoticeBoardDetailsResponse> apiCall = service.getDetails(id);
    startProgressDialog();

    // update api name
    setApiName(apiCall);

    apiCall.enqueue(
        new RetrofitCallback<NoticeBoardDetailsResponse>(context) {
          @Override
          public void onResponse(Response<NoticeBoardDetailsResponse> callResponse) {
            // The dialog is closed before processing, so it is gone even when processing goes on
            // to show an error dialog.
            stopProgressDialog();
            NoticeBoardDetailsResponse response = callResponse.body();
            processNoticeBoardDetailsResponse(response);
          }

          @Override
          public void onFailure(Throwable t) {
            // A failed call shows no dialog from this method; the listener only receives an
            // ApiException under requestTag.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }
        });
  }


  private void processNoticeBoardDetailsResponse(NoticeBoardDetailsResponse response) {
    try {
      // Any exception from the base check, or the NullPointerException a null body causes at
      // getData, is caught below.
      handleBaseResponse(response);

      NoticeBoardDetailsResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException(apiName, "Data");
      }

      NoticeBoardDTO details = responseData.getNoticeBoard();
      // Data that holds no notice board is treated like missing data: an exception labelled
      // Details, which the catch turns into a dialog and an ApiException.
      if (details == null) {
        throw new MissingDataException(apiName, "Details");
      }

      // call response listener
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(details, requestTag));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }
}
