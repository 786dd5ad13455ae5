/*
 * Fetches one page of active doctor designations from the server and hands the resulting list to
 * the listener given at construction. request builds the search criteria from the inherited page
 * fields, shows a progress dialog and enqueues the call. The callback closes the dialog and passes
 * the body to processDesignationListResponse. That method checks the response, lets the base class
 * record progress and ask for the next page, then reports the list. On any failure it shows an
 * error dialog and reports an ApiException instead, and both results are tagged with requestTag.
 */
package doctor.designation;

import android.content.Context;

import app.invoice.api.DoctorDesignationService;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import com.dalveno.generic.dto.DoctorDesignationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorDesignationListResponse;
import com.dalveno.generic.response.DoctorDesignationListResponseData;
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

/** List of doctor designations */
public class DoctorDesignationList extends BaseRetrofitService {

  /**
   * Derived from the fully qualified class name, so every ApiResponse from this class carries the
   * same value and a listener shared by several services can tell them apart.
   */
  public static Integer requestTag = DoctorDesignationList.class.getName().hashCode();

  public DoctorDesignationList(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  @Override
  public void request() {

    // initialize api
    Retrofit client = RetrofitProvider.getRetrofit(context);
    DoctorDesignationService service = client.create(DoctorDesignationService.class);

    // prepare data
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setActive(true);
    // pageNumber and recordPerPage are inherited state, and whatever values they hold when request
    // runs decide which slice of the list the server returns.
    searchCriteria.setPageNumber(pageNumber);
    searchCriteria.setRecordsPerPage(recordPerPage);
    // Names Id and Name as the only response fields wanted.
    searchCriteria.setResponseFields("Id,Name");

    // request
    Call<DoctorDesignationListResponse> apiCall = service.getList(searchCriteria);

    // progress
    startProgressDialog();

    // update api name
    setApiName(apiCall);

    apiCall.enqueue(
        new RetrofitCallback<DoctorDesignationListResponse>(context) {
          @Override
          public void onResponse(Response<DoctorDesignationListResponse> callResponse) {
            stopProgressDialog();
            DoctorDesignationListResponse response = callResponse.body();
            processDesignationListResponse(response);
          }

          @Override
          public void onFailure(Throwable t) {
            // A transport failure reaches the listener as a bare ApiException with the same tag;
            // unlike the processing path, this method shows no error dialog.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }
        });
  }

  private void processDesignationListResponse(DoctorDesignationListResponse response) {
    try {
      // Runs inside the try so any exception from the base check or the null checks below ends in
      // the catch; a null body fails here or, at the latest, at getData.
      handleBaseResponse(response);

      DoctorDesignationListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException(apiName, "Data");
      }

      List<DoctorDesignationDTO> list = responseData.getContent();
      if (list == null) {
        throw new MissingDataException(apiName, "List");
      }

      // process next page data request
      handleDownloadedUntilNow(responseData);
      // Both calls get the same response data and run before the listener sees this page, and
      // neither runs for a response that failed the checks above.
      requestNextPage(responseData);

      // call response listener
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(list, requestTag));
      }
    } catch (Exception ex) {
      // Every processing error produces both a visible dialog and an ApiException for the
      // listener.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }
}
