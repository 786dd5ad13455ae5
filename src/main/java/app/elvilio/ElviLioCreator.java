/*
 * Creates a survey respondent through SurveyRespondentApi.add and passes the new record's id to
 * the listener. addRespondent uses RetrofitProvider.getRetrofit, calls setApiName so that apiName
 * can label the handler's MissingDataException, and passes a RetrofitCallback to call.enqueue. Both
 * callback paths close the progress dialog. The listener then gets either the Long id or an
 * ApiException, tagged with classTag. The only difference from ElviLioSaver is that this
 * class calls add instead of save.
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

/** Adds survey respondent information */
public class ElviLioCreator extends BaseRetrofitService {

  public static Integer classTag = ElviLioCreator.class.getName().hashCode();

  public ElviLioCreator(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Adds the Survey Respondent
   *
   * @param dto information
   */
  public void addRespondent(ElviLioDTO dto) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    // A null dto is swapped for an empty ElviLioDTO, so add is never called with null.
    if (dto == null) {
      dto = new ElviLioDTO();
    }
    Call<BaseAddResponse> call = retrofit.create(SurveyRespondentApi.class).add(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseAddResponse>(context) {
          @Override
          public void onResponse(Response<BaseAddResponse> response) {
            stopProgressDialog();
            // Only response.body() is used; a null value causes an exception inside the handler,
            // which reports it as an error.
            handleIdResponse(response.body());
          }

          @Override
          public void onFailure(Throwable error) {
            // Closes the dialog and sends an ApiException; no error dialog is shown here.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), ElviLioCreator.classTag));
            }
          }
        });
  }

  /**
   * Handles add response
   *
   * @param response
   */
  private void handleIdResponse(BaseAddResponse response) {
    try {
      // handleBaseResponse may throw before the data is read; a missing data object or a null id
      // then raises MissingDataException, with a null id reported as "Details".
      handleBaseResponse(response);
      BaseAddResponseData data = response.getData();
      if (data == null) throw new MissingDataException(apiName, "Data");
      Long id = data.getId();
      if (id == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        // Delivered only when the id is non-null, so listeners get a usable Long.
        retrofitResponseListener.onApiResponse(new ApiResponse(id, classTag));
      }
    } catch (Exception ex) {
      // Every exception shows its message and also sends an ApiException, so the listener always
      // learns the outcome.
      DialogUtils.showErrorDialog(this.context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), classTag));
      }
    }
  }
}
