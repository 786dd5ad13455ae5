/*
 * Fetches the balance details of one chemist and passes them to a listener. fetchBalance enqueues
 * the request with a progress dialog open, and both callbacks close the dialog before doing
 * anything else. handleBalanceResponse unwraps the reply in two steps, first data and then its
 * dto. On success it reports the ChemistBalanceDetailsDto; on any failure it reports an
 * ApiException. Both results are tagged with requestTag.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistBalanceDetailsDto;
import com.dalveno.generic.response.ChemistBalanceResponse;
import com.dalveno.generic.response.ChemistBalanceResponseData;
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

public class ChemistBalanceService extends BaseRetrofitService {

  /**
   * Derived once from the hash code of the class name, so every instance reports under the same
   * tag.
   */
  public static Integer requestTag;

  static {
    requestTag = ChemistBalanceService.class.getName().hashCode();
  }

  public ChemistBalanceService(Context context, ResponseListener listener) {
    super(context, listener);
  }

  /**
   * Handles chemist balance response
   *
   * @param chemistBalanceResponse chemist-balance response
   */
  private void handleBalanceResponse(ChemistBalanceResponse chemistBalanceResponse) {
    try {
      handleBaseResponse(chemistBalanceResponse);
      ChemistBalanceResponseData data = chemistBalanceResponse.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // The details sit one level below data. A null at either level raises a MissingDataException
      // with "Data" or "Details" as its second argument, which shows which level was empty.
      ChemistBalanceDetailsDto detailsDto = data.getDto();
      if (detailsDto == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(detailsDto, requestTag));
      }
    } catch (Exception ex) {
      // On any error the user sees a dialog with the exception message, and the listener still
      // gets exactly one result, an ApiException.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }

  /**
   * Fetches chemist balance
   *
   * @param chemistId chemist id
   */
  public void fetchBalance(Long chemistId) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // With no chemist id, nothing is sent and the listener is never called.
    if (chemistId == null) {
      return;
    }
    ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
    Call<ChemistBalanceResponse> call = api.getChemistBalance(chemistId);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<ChemistBalanceResponse>(context) {
          // On a transport failure this method shows no dialog of its own; it only sends an
          // ApiException to the listener.
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }

          @Override
          public void onResponse(Response<ChemistBalanceResponse> response) {
            stopProgressDialog();
            handleBalanceResponse(response.body());
          }
        });
  }
}
