/*
 * Fetches one page of active special days and hands the list to the listener. request builds paged
 * criteria from the inherited page fields, shows a progress dialog and enqueues the call. The
 * callback closes the dialog and passes the body to processSpecialDayListResponse, which checks
 * the response and data for null. After that it lets the base class record progress and ask for
 * the next page, then reports the list. Any failure instead shows an error dialog and reports an
 * ApiException, both tagged with requestTag.
 */
package special.day;

import android.content.Context;

import app.invoice.api.SpecialDayService;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SpecialDayDTO;
import com.dalveno.generic.response.SpecialDayListResponse;
import com.dalveno.generic.response.SpecialDayListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

/** List of special days */
public class SpecialDayList extends BaseRetrofitService {
  /**
   * Derived from the class name, so every result of this class carries one fixed tag that a shared
   * listener can match on.
   */
  public static Integer requestTag = SpecialDayList.class.getName().hashCode();

  public SpecialDayList(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  @Override
  public void request() {

    // initialize api
    Retrofit client = RetrofitProvider.getRetrofit(context);
    SpecialDayService service = client.create(SpecialDayService.class);

    // prepare data
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // Inherited paging state; the values present when request runs decide the page fetched and its
    // size.
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordPerPage);
    // Only Id and Name are asked for, so other fields of each SpecialDayDTO are not filled by this
    // request.
    searchCriteria.setResponseFields("Id,Name");

    // request
    Call<SpecialDayListResponse> apiCall = service.getList(searchCriteria);

    // progress
    startProgressDialog();

    // update api name
    setApiName(apiCall);

    apiCall.enqueue(
        new RetrofitCallback<SpecialDayListResponse>(context) {
          @Override
          public void onResponse(Response<SpecialDayListResponse> callResponse) {
            stopProgressDialog();
            SpecialDayListResponse response = callResponse.body();
            processSpecialDayListResponse(response);
          }

          @Override
          public void onFailure(Throwable t) {
            // A failed call shows no dialog from this method; the listener receives only an
            // ApiException under the same tag.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }
        });
  }

  private void processSpecialDayListResponse(SpecialDayListResponse response) {
    try {
      // Any exception from the base check, or from a null body at getData, lands in the catch
      // below.
      handleBaseResponse(response);

      SpecialDayListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException(apiName, "Data");
      }

      List<SpecialDayDTO> list = responseData.getContent();
      if (list == null) {
        // A null list is reported with the label Details; an empty list passes the check.
        throw new MissingDataException(apiName, "Details");
      }

      // process next page data request
      handleDownloadedUntilNow(responseData);
      // Called with the same data before the listener sees this page, and never for a response
      // that failed the checks above.
      requestNextPage(responseData);

      // call response listener
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(list, requestTag));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        // Processing errors give both a dialog and an ApiException, so the listener hears back
        // once per response even on failure.
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }
}
