/*
 * Submits a chemist record through the submit endpoint and reports the id the server returns to a
 * listener. The flow matches ChemistAddService step by step. The only differences are that it
 * calls submitChemist on ChemistLocationApi and uses its own requestTag, so a listener receiving
 * both can tell a submit from an add.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class ChemistSubmitService extends BaseRetrofitService {

  /**
   * Computed once from this class's own name, so it comes from a different name than
   * ChemistAddService's tag, even though both services report a Long id.
   */
  public static Integer requestTag;

  static {
    requestTag = ChemistSubmitService.class.getName().hashCode();
  }

  public ChemistSubmitService(Context context, ResponseListener listener) {
    super(context, listener);
  }

  /**
   * Handles add response
   *
   * @param baseAddResponse base add response
   */
  private void handleAddResponse(BaseAddResponse baseAddResponse) {
    try {
      // Anything this base check throws is caught and reported the same way as the two
      // MissingDataException cases below.
      handleBaseResponse(baseAddResponse);
      BaseAddResponseData data = baseAddResponse.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // The new id is the only value forwarded on success; a reply without one counts as an error.
      Long newId = data.getId();
      if (newId == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(newId, requestTag));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }

  /**
   * Submits chemist
   *
   * @param chemistDTO chemist dto
   */
  public void submitChemist(ChemistDTO chemistDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null DTO returns before any request is sent or any dialog opens, and the listener gets no
    // callback.
    if (chemistDTO == null) {
      return;
    }
    ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
    Call<BaseAddResponse> call = api.submitChemist(chemistDTO);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseAddResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }

          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            // The progress dialog is closed on both the failure path and the response path before
            // any result or error dialog is delivered.
            stopProgressDialog();
            handleAddResponse(response.body());
          }
        });
  }
}
