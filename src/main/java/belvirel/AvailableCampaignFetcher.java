/*
 * Fetches the optional special campaigns available for an id and a flag, and passes the campaign
 * list to the listener. loadAvailableCampaigns starts the call under a progress dialog. A reply is
 * unwrapped by handleCampaignResponse. A failure, or any error while unwrapping, is reported as an
 * ApiException tagged with requestKey.
 */
package belvirel;

import android.content.Context;

import com.dalveno.generic.dto.AvailableOptionalSpecialCampaignDto;
import com.dalveno.generic.response.AvailableOptionalSpecialCampaignResponse;
import com.dalveno.generic.response.AvailableOptionalSpecialCampaignResponseData;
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

import app.invoice.api.OptionalSpecialCampaignService;

public class AvailableCampaignFetcher extends BaseRetrofitService {
  // Tags the results this service hands to the listener
  public static Integer requestKey = AvailableCampaignFetcher.class.getName().hashCode();

  public AvailableCampaignFetcher(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Unwraps the reply in order: base micro-service checks, then the data object, then its content
   * list. A failure at any step skips the rest and goes to the catch, which shows the error and
   * reports an ApiException.
   */
  private void handleCampaignResponse(AvailableOptionalSpecialCampaignResponse response) {
    try {
      handleBaseMicroServiceResponse(response);
      AvailableOptionalSpecialCampaignResponseData responseData = response.getData();
      if (responseData == null) throw new MissingDataException(apiName, "Data");
      List<AvailableOptionalSpecialCampaignDto> dtoList = responseData.getContent();
      // Null content is an error, but an empty list is delivered as a valid result.
      if (dtoList == null) throw new MissingDataException(apiName, "Details");
      if (retrofitResponseListener != null)
        retrofitResponseListener.onApiResponse(new ApiResponse(dtoList, requestKey));
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
    }
  }

  /**
   * isOptional is a Long, not a boolean, and is forwarded to getAvailableCampaigns unchanged along
   * with id. Neither is checked for null here.
   */
  public void loadAvailableCampaigns(Long id, Long isOptional) {
    Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
    OptionalSpecialCampaignService service = retrofit.create(OptionalSpecialCampaignService.class);
    Call<AvailableOptionalSpecialCampaignResponse> call = service.getAvailableCampaigns(id, isOptional);
    startProgressDialog();
    // Set before the call starts, so apiName is in place when handleCampaignResponse reports
    // missing data.
    setApiName(call);
    call.enqueue(new RetrofitCallback<AvailableOptionalSpecialCampaignResponse>(context) {
      @Override
      public void onResponse(Response<AvailableOptionalSpecialCampaignResponse> response) {
        stopProgressDialog();
        handleCampaignResponse(response.body());
      }

      @Override
      public void onFailure(Throwable t) {
        // The dialog is closed on both paths so it does not stay open. This path reports a failure
        // without any error dialog.
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
      }
    });
  }
}
