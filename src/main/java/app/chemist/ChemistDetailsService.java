/*
 * Fetches one chemist's full record and hands the ChemistDTO to a listener. fetchDetails opens a
 * progress dialog and enqueues the request. The callback closes the dialog, and
 * handleDetailsResponse then checks the body, its data and the chemist in turn. The listener
 * receives one ApiResponse per completed call, carrying either the ChemistDTO or an ApiException
 * and tagged with requestTag.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistDetailsResponseData;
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

public class ChemistDetailsService extends BaseRetrofitService {

  /**
   * Holds the same value for every instance, taken from the hash of the class name; listeners
   * match on it.
   */
  public static Integer requestTag;

  static {
    requestTag = ChemistDetailsService.class.getName().hashCode();
  }

  public ChemistDetailsService(Context context, ResponseListener listener) {
    super(context, listener);
  }

  /**
   * Handles details response
   *
   * @param chemistDetailsResponse chemist details response
   */
  private void handleDetailsResponse(ChemistDetailsResponse chemistDetailsResponse) {
    try {
      // Runs first, so anything handleBaseResponse throws skips the data checks and goes straight
      // to the catch branch.
      handleBaseResponse(chemistDetailsResponse);
      ChemistDetailsResponseData data = chemistDetailsResponse.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // The chemist is nested inside data. A null chemist throws MissingDataException with
      // "Details", and a null data block throws it with "Data".
      ChemistDTO chemistDTO = data.getChemist();
      if (chemistDTO == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(chemistDTO, requestTag));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }

  /**
   * Fetches chemist details
   *
   * @param chemistId chemist id
   */
  public void fetchDetails(Long chemistId) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null id returns before the progress dialog opens, so there is no dialog to close and no
    // listener callback.
    if (chemistId == null) {
      return;
    }
    ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
    Call<ChemistDetailsResponse> call = api.getChemistDetails(chemistId);
    startProgressDialog();
    // Set before enqueueing, so the exceptions built in handleDetailsResponse carry this call's
    // name.
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<ChemistDetailsResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }

          @Override
          public void onResponse(Response<ChemistDetailsResponse> response) {
            stopProgressDialog();
            // A null body makes the handler throw and fall into its catch, so that case also ends
            // in an error dialog and an ApiException.
            handleDetailsResponse(response.body());
          }
        });
  }
}
