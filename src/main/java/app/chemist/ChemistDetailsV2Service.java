/*
 * Fetches one chemist's record in the V2 shape from the microservice endpoint and passes the
 * ChemistDtoV2 to a listener. It follows the same sequence as ChemistDetailsService: open the
 * dialog, enqueue, close the dialog, check the body, report the result. It differs in using
 * getMicroServiceRetrofit and handleBaseMicroServiceResponse. The DTO sits directly in the reply's
 * data, so only one null check is needed.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.chemist.ChemistDtoV2;
import com.dalveno.generic.response.ChemistDetailsV2Response;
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

public class ChemistDetailsV2Service extends BaseRetrofitService {

  /**
   * Computed from a different class name than ChemistDetailsService's tag, so listeners can tell
   * which details call answered.
   */
  public static Integer requestTag;

  static {
    requestTag = ChemistDetailsV2Service.class.getName().hashCode();
  }

  public ChemistDetailsV2Service(Context context, ResponseListener listener) {
    super(context, listener);
  }

  /**
   * Handles details-v2 response
   *
   * @param chemistDetailsV2Response chemist details-v2 response
   */
  private void handleDetailsV2Response(ChemistDetailsV2Response chemistDetailsV2Response) {
    try {
      handleBaseMicroServiceResponse(chemistDetailsV2Response);
      // getData here returns the ChemistDtoV2 itself; a null is reported as a MissingDataException
      // with "Data".
      ChemistDtoV2 chemistDtoV2 = chemistDetailsV2Response.getData();
      if (chemistDtoV2 == null) {
        throw new MissingDataException(apiName, "Data");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(chemistDtoV2, requestTag));
      }
    } catch (Exception ex) {
      // The error dialog is shown first, and then the listener gets an ApiException under the same
      // tag.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }

  /**
   * Fetches chemist details-v2
   *
   * @param chemistId chemist id
   */
  public void fetchDetailsV2(Long chemistId) {
    // There is no null check on chemistId, so a request is sent even with a null id.
    Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
    ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
    Call<ChemistDetailsV2Response> call = api.getChemistDetailsV2(chemistId);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<ChemistDetailsV2Response>(context) {
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }

          @Override
          public void onResponse(Response<ChemistDetailsV2Response> response) {
            stopProgressDialog();
            handleDetailsV2Response(response.body());
          }
        });
  }
}
