/*
 * Fetches one survey respondent by id through SurveyRespondentApi.getDetails and delivers the
 * ElviLioDTO to the listener. loadDetails opens a progress dialog, calls setApiName and
 * passes a RetrofitCallback to call.enqueue; both callback methods close the dialog before anything
 * else. handleDetailsResponse accepts the response only when handleBaseResponse passes and both
 * the data and the respondent are non-null. Otherwise it shows the exception's message and sends
 * an ApiException tagged with classTag, the same result a transport failure produces.
 */
package app.elvilio;

import android.content.Context;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ElviLioDetailsResponse;
import com.dalveno.generic.response.ElviLioDetailsResponseData;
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

/** Loads the details of a given Survey Respondent id */
public class ElviLioDetailsLoader extends BaseRetrofitService {

  public static Integer classTag = ElviLioDetailsLoader.class.getName().hashCode();

  public ElviLioDetailsLoader(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Loads details for the given Survey Respondent
   *
   * @param id
   */
  public void loadDetails(Long id) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    SurveyRespondentApi service = retrofit.create(SurveyRespondentApi.class);
    // The id is passed to getDetails as given; this class does no null check on it.
    Call<ElviLioDetailsResponse> call = service.getDetails(id);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<ElviLioDetailsResponse>(context) {
          @Override
          public void onResponse(Response<ElviLioDetailsResponse> response) {
            stopProgressDialog();
            // Only response.body() is handed on; a null value makes the handler throw and take its
            // error path.
            handleDetailsResponse(response.body());
          }

          @Override
          public void onFailure(Throwable error) {
            // Transport failure: the dialog closes, and the listener receives an ApiException
            // rather than a respondent.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), ElviLioDetailsLoader.classTag));
            }
          }
        });
  }

  /**
   * Handles details response
   *
   * @param response
   */
  private void handleDetailsResponse(ElviLioDetailsResponse response) {
    try {
      // The order matters: base checks first, then missing data, then a missing respondent, which
      // is reported as "Details"; each throw goes to the catch below.
      handleBaseResponse(response);
      ElviLioDetailsResponseData data = response.getData();
      if (data == null) throw new MissingDataException(apiName, "Data");
      ElviLioDTO respondent = data.getElviLio();
      if (respondent == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        // Reached only with a non-null respondent, so listeners can read the DTO without a null
        // check.
        retrofitResponseListener.onApiResponse(new ApiResponse(respondent, classTag));
      }
    } catch (Exception ex) {
      // Shows the error and still notifies the listener, so every request ends in exactly one of
      // the two result kinds.
      DialogUtils.showErrorDialog(this.context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), classTag));
      }
    }
  }
}
