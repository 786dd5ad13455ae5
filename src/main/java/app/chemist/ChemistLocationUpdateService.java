/*
 * Sends a chemist location update and reports the outcome to the listener given to the
 * constructor. updateChemistLocation builds the call, starts the progress dialog and attaches a
 * RetrofitCallback, and both callback paths stop the dialog first. A transport failure goes
 * straight to the listener as an ApiException. A received response goes through onAddResponse,
 * which accepts it only if it carries data with a non-null id.
 */
package app.chemist;

import android.content.Context;

import exception.MissingDataException;
import app.invoice.api.ChemistLocationApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

public class ChemistLocationUpdateService extends BaseRetrofitService {

  /**
   * Computed from the fully qualified class name, so every ApiResponse this class emits carries
   * the same code and a shared listener can tell it from other services' replies.
   */
  public static Integer requestCode = ChemistLocationUpdateService.class.getName().hashCode();

  public ChemistLocationUpdateService(Context context,
      ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * On success the listener gets the new record's id. Any exception from handleBaseResponse or the
   * null checks becomes an error dialog plus a fresh ApiException, so only the dialog shows the
   * original message.
   */
  private void onAddResponse(BaseAddResponse response) {
    try {
      handleBaseResponse(response);
      // check data
      BaseAddResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // check details
      Long id = data.getId();
      if (id == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  public void updateChemistLocation(ChemistLocationUpdateRequest request) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    Call<BaseAddResponse> call = retrofit.create(ChemistLocationApi.class)
        .updateChemistLocation(request);
    startProgressDialog();
    // Called before the callback is attached because onAddResponse reads apiName when it builds
    // MissingDataException.
    setApiName(call);
    call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
      }

      @Override
      public void onResponse(Response<BaseAddResponse> response) {
        stopProgressDialog();
        onAddResponse(response.body());
      }
    });
  }
}
