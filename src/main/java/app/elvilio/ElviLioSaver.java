/*
 * Sends a survey respondent to SurveyRespondentApi.save and reports the id the server returns to
 * the listener. saveRespondent uses RetrofitProvider.getRetrofit, calls setApiName on the call,
 * and passes a RetrofitCallback to call.enqueue. The apiName field is then passed into each
 * MissingDataException in the handler. Both callback paths close the progress dialog first. The
 * listener receives either the Long id or an ApiException, always tagged with classTag.
 */
package app.elvilio;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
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

import exception.MissingDataException;

import util.DialogUtils;

import app.menu.RetrofitProvider;

import api.SurveyRespondentApi;

/** Saves survey respondent information */
public class ElviLioSaver extends BaseRetrofitService {
  public static Integer classTag = ElviLioSaver.class.getName().hashCode();

  public ElviLioSaver(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Saves the Survey Respondent
   *
   * @param dto information
   */
  public void saveRespondent(ElviLioDTO dto) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null dto is replaced by an empty ElviLioDTO, so save always receives an object
    // rather than null.
    if (dto == null) {
      dto = new ElviLioDTO();
    }
    Call<BaseAddResponse> call = retrofit.create(SurveyRespondentApi.class).save(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            stopProgressDialog();
            // Only response.body() is handed on; if it is null, the handler's calls on it throw, and
            // the error path below runs.
            handleIdResponse(response.body());
          }

          @Override
          public void onFailure(Throwable error) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), ElviLioSaver.classTag));
            }
          }
        });
  }

  private void handleIdResponse(BaseAddResponse response) {
    try {
      // Success needs handleBaseResponse to pass, data to be present and the id to be non-null; a
      // null id is reported as missing "Details".
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new MissingDataException(apiName, "Data");
      Long id = data.getId();
      if (id == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(id, classTag));
      }
    } catch (Exception ex) {
      // On any exception the user sees its message, and the listener still gets an ApiException
      // with classTag.
      DialogUtils.showErrorDialog(this.context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), classTag));
      }
    }
  }
}
