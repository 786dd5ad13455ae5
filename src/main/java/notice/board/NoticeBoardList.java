/*
 * Fetches the active notice board entries for the current day with a fixed set of fields and hands
 * the list to the listener. request builds the criteria, shows a progress dialog and enqueues the
 * call. The callback closes the dialog and forwards the body to processNoticeBoardListResponse,
 * which checks the response and reports the list, or an ApiException, under requestTag. Unlike the
 * paged lists, it sets no page number or page size and never asks for a next page, so one call
 * yields one listener result.
 */
package notice.board;

import android.content.Context;

import app.invoice.api.NoticeBoardService;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardListResponse;
import com.dalveno.generic.response.NoticeBoardListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

/** List of notice board */
public class NoticeBoardList extends BaseRetrofitService {

  /**
   * Derived from the class name, so a shared listener can tell this list from other results.
   */
  public static Integer requestTag = NoticeBoardList.class.getName().hashCode();

  public NoticeBoardList(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  @Override
  public void request() {

    // initialize api
    Retrofit client = RetrofitProvider.getRetrofit(context);
    NoticeBoardService service = client.create(NoticeBoardService.class);

    // prepare data
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);

    // date range
    Calendar today = Calendar.getInstance();
    // Both ends of the range come from the same Calendar, so the from and to dates are one day,
    // the device's date when request runs; a call just before midnight and a retry just after it
    // ask for different days.
    searchCriteria.setFromDate(DateUtils.toDate(today));
    searchCriteria.setToDate(DateUtils.toDate(today));

    // response fields
    searchCriteria.setResponseFields("Id,Title,Announcement,Image,Seen");

    // request
    Call<NoticeBoardListResponse> apiCall = service.getList(searchCriteria);

    // progress
    startProgressDialog();

    // update api name
    setApiName(apiCall);

    apiCall.enqueue(
        new RetrofitCallback<NoticeBoardListResponse>(context) {
          @Override
          public void onResponse(Response<NoticeBoardListResponse> callResponse) {
            stopProgressDialog();
            NoticeBoardListResponse response = callResponse.body();
            processNoticeBoardListResponse(response);
          }

          @Override
          public void onFailure(Throwable t) {
            // Close the dialog on failure too, or it would stay open; the listener then gets an
            // ApiException without any dialog from this method.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }
        });
  }

  private void processNoticeBoardListResponse(NoticeBoardListResponse response) {
    try {
      // A null body fails here or at getData at the latest, and the catch handles it.
      handleBaseResponse(response);

      NoticeBoardListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException(apiName, "Data");
      }

      List<NoticeBoardDTO> list = responseData.getContent();
      if (list == null) {
        // A missing list is reported with the label Details, the same label NoticeBoardDetails
        // uses for a missing entry.
        throw new MissingDataException(apiName, "Details");
      }

      // call response listener
      if (retrofitResponseListener != null) {
        // An empty list is passed on as is; only null counts as missing.
        retrofitResponseListener.onApiResponse(new ApiResponse(list, requestTag));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }
}
