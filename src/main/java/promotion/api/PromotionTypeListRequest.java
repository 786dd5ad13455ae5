/*
 * Fetches the active promotion types through PromotionTypeApi and passes the resulting list to a
 * ResponseListener wrapped in an ApiResponse. request builds search criteria, shows a progress
 * dialog and sends the call. Both callback paths stop that dialog. A response goes to
 * handleResponse, which checks the base response, the data and the content list. Every failure
 * path delivers an ApiResponse carrying an ApiException, so the listener always gets exactly one
 * result tagged with classTag.
 */
package promotion.api;

import android.content.Context;

import com.dalveno.generic.dto.AllowedPromotionTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;
import com.dalveno.generic.response.AllowedPromotionTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.invoice.api.PromotionTypeApi;

import app.menu.RetrofitProvider;

import java.util.List;

import exception.MissingDataException;

import util.DialogUtils;

/** The type Promotion type list request. */
public class PromotionTypeListRequest extends BaseRetrofitService {

  /** The Class Tag. */
  public static Integer classTag = PromotionTypeListRequest.class.getName().hashCode();

  /**
   * Instantiates a new Promotion type list request.
   *
   * @param context the context
   * @param listener the listener
   */
  public PromotionTypeListRequest(Context context, ResponseListener listener) {
    super(context, listener);
  }

  /**
   * Handle response.
   *
   * @param response the response
   */
  private void handleResponse(AllowedPromotionTypeListResponse response) {
    // Any exception in these checks, including MissingDataException, lands in the catch block
    // below.
    try {
      handleBaseResponse(response);
      AllowedPromotionTypeListResponseData data = response.getData();
      // A missing data object and a missing list are reported separately by name; an empty list is
      // not an error and is passed through.
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      List<AllowedPromotionTypeDTO> dtoList = data.getContent();
      if (dtoList == null) {
        throw new MissingDataException(apiName, "List");
      }
      // The listener may be null; the checks above still run, and their errors still show the
      // dialog.
      if (retrofitResponseListener != null) {
        ApiResponse apiResponse = new ApiResponse(dtoList, classTag);
        retrofitResponseListener.onApiResponse(apiResponse);
      }
    } catch (Exception e) {
      // Shows the error to the user, then reports failure to the listener so a caller waiting on
      // the result is not left hanging.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), classTag));
      }
    }
  }

  @Override
  public void request() {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SearchCriteriaDTO dto = new SearchCriteriaDTO();
    // Restricts the query to active promotion types and limits the returned fields to the
    // identifier and the type.
    dto.setActive(true);
    dto.setResponseFields("Id,PromotionType");
    Call<AllowedPromotionTypeListResponse> t =
        retrofit.create(PromotionTypeApi.class).getPromotionTypes(dto);
    // Started before the call is sent; onFailure and onResponse each stop it.
    startProgressDialog();
    // Records the API name that handleResponse uses when building MissingDataException messages.
    setApiName(t);
    t.enqueue(
        new RetrofitCallback<AllowedPromotionTypeListResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            // A transport failure shows no dialog here and only reports ApiException to the
            // listener.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), classTag));
            }
          }

          @Override
          public void onResponse(Response<AllowedPromotionTypeListResponse> response) {
            stopProgressDialog();
            // Hands the response body to handleResponse, which performs all the validation.
            handleResponse(response.body());
          }
        });
  }
}
