/*
 * Fetches the list of active doctor categories and delivers it to a ResponseListener. request()
 * builds the search criteria, opens a progress dialog and starts the call, and the callback closes
 * the dialog before doing anything else. A reply is passed to handleDoctorCategories, while a
 * failure is reported to the listener as an ApiException, and every result carries requestKey.
 */
package galvanix;

import android.content.Context;

import com.dalveno.generic.dto.GalvaNixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GalvaNixListResponse;
import com.dalveno.generic.response.GalvaNixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.GalvaNixService;

public class GalvaNixFetcher extends BaseRetrofitService {

  public GalvaNixFetcher(Context context, ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  // Tags the results this service hands to the listener
  public static Integer requestKey = GalvaNixFetcher.class.getName().hashCode();

  private void handleDoctorCategories(GalvaNixListResponse response) {
    try {

      // The inherited base checks run first. Anything they throw ends in the catch below, as do
      // the two null checks. An empty content list passes and is delivered as is; only null is
      // rejected.
      handleBaseResponse(response);
      GalvaNixListResponseData responseData = response.getData();
      if (responseData == null) {
        throw new MissingDataException(apiName, "Data");
      }
      List<GalvaNixDTO> dtoList = responseData.getContent();
      if (dtoList == null) {
        throw new MissingDataException(apiName, "Details");
      }

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(dtoList, requestKey));
      }

    } catch (Exception ex) {
      // The caught message is only shown to the user. The listener receives a fresh ApiException,
      // not ex itself.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(
            new ApiResponse(new ApiException(), requestKey));
      }
    }
  }

  @Override
  public void request() {
    Retrofit api = RetrofitProvider.getRetrofit(context);
    GalvaNixService service =
        api.create(GalvaNixService.class);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    // Asks only for active categories and limits the requested fields to Id and Name.
    searchCriteria.setActive(true);
    searchCriteria.setResponseFields("Id,Name");
    Call<GalvaNixListResponse> call = service.getGalvaNixList(searchCriteria);
    startProgressDialog();
    // Set before the reply is handled, because MissingDataException names the API through apiName.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<GalvaNixListResponse>(context) {
          @Override
          public void onResponse(
              Response<GalvaNixListResponse> response) {
            stopProgressDialog();
            handleDoctorCategories(response.body());
          }

          @Override
          public void onFailure(Throwable t) {
            // A call failure shows no dialog here, unlike the catch in handleDoctorCategories. The
            // listener just gets an ApiException.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(
                      new ApiException(), requestKey));
            }
          }
        });
  }
}
