/*
 * Downloads the active sub-speciality list from the server and passes it to a listener. request
 * builds search criteria that ask only for active rows and the Id, Name and Speciality(Id) fields.
 * It then shows a progress dialog, records the API name and enqueues the call. The callback closes
 * the dialog and hands the body to handleSubSpecialityResponse. Success, bad data and network
 * failure all deliver an ApiResponse tagged with listTag, so a listener shared by several fetchers
 * can tell whose result it got.
 */
package app.speciality;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;
import com.dalveno.generic.response.SubSpecialityListResponse;
import com.dalveno.generic.response.SubSpecialityListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import app.invoice.api.SubSpecialityService;
import app.menu.RetrofitProvider;
import retrofit2.Call;
import retrofit2.Response;
import util.DialogUtils;

import java.util.List;

public class SubSpecialityFetcher extends BaseRetrofitService {
  /**
   * Derived from the class name's hash, so it is the same for every instance and is attached to
   * every ApiResponse this class sends.
   */
  public static Integer listTag = SubSpecialityFetcher.class.getName().hashCode();

  public SubSpecialityFetcher(Context context, ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * Checks the body in order: base response checks, then non-null data, then a non-null content
   * list. Any exception thrown here, including both MissingDataException cases, is caught below,
   * shown in an error dialog and reported as an ApiException response instead of the list.
   */
  private void handleSubSpecialityResponse(SubSpecialityListResponse response) {
    try {
      handleBaseResponse(response);
      SubSpecialityListResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(this.apiName, "Data");
      }
      List<SubSpecialityDTO> subSpecialityDTO = data.getContent();
      if (subSpecialityDTO == null) {
        throw new MissingDataException(this.apiName, "List");
      }
      // Paging bookkeeping and requestNextPage are called before the listener receives this page's
      // list.
      handleDownloadedUntilNow(data);
      requestNextPage(data);
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(subSpecialityDTO, listTag));
      }

    } catch (Exception e) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listTag));
      }
    }
  }

  @Override
  public void request() {
    SubSpecialityService subSpecialityService =
        RetrofitProvider.getRetrofit(context).create(SubSpecialityService.class);
    SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
    searchCriteriaDTO.setActive(true);
    searchCriteriaDTO.setResponseFields("Id,Name,Speciality(Id)");
    Call<SubSpecialityListResponse> call =
        subSpecialityService.getSubSpecialityList(searchCriteriaDTO);
    startProgressDialog();
    // Must run before the call is enqueued, since the MissingDataException messages in the handler
    // read this.apiName.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<SubSpecialityListResponse>(context) {
          @Override
          public void onResponse(Response<SubSpecialityListResponse> response) {
            stopProgressDialog();
            SubSpecialityListResponse data = response.body();
            handleSubSpecialityResponse(data);
          }

          @Override
          public void onFailure(Throwable t) {
            // A network failure shows no dialog here, unlike the bad-data path, but the listener
            // still gets an ApiException response with listTag, so every outcome is reported.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listTag));
            }
          }
        });
  }
}
