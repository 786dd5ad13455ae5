/*
 * Sends an approve or disapprove decision for one survey respondent record and reports the
 * decision back. approveRespondent stores the decision in the approved field, builds an
 * ApproveDisapproveDTO from the id, flag and remarks, and passes a RetrofitCallback to call.enqueue.
 * handleApproveResponse later reads that field, so the value echoed to the listener is the one
 * given to the most recent call on this instance. A transport failure, or a response that fails
 * validation, yields an ApiException result tagged with classTag.
 */
package app.elvilio;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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
import util.StringUtils;

import app.menu.RetrofitProvider;

import api.SurveyRespondentApi;

/** Approves or disapproves a survey respondent */
public class ElviLioApprover extends BaseRetrofitService {

  public static Integer classTag = ElviLioApprover.class.getName().hashCode();

  /**
   * Holds the decision between the request and its response; handleApproveResponse reports this
   * value and does not read the decision from the response.
   */
  private Boolean approved;

  public ElviLioApprover(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  /**
   * Approves/Disapproves the Survey Respondent
   *
   * @param detailsId
   * @param approved
   * @param approveRemarks
   */
  public void approveRespondent(Long detailsId, Boolean approved, String approveRemarks) {
    // Stored before the request is built, so the handler sees this call's value even though it
    // runs later in the callback.
    this.approved = approved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    dto.setId(detailsId);
    dto.setIsApproved(approved);
    dto.setApprovalNote(StringUtils.nullIfEmpty(approveRemarks));
    Call<BaseApproveResponse> call = retrofit.create(SurveyRespondentApi.class).approve(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseApproveResponse>(context) {
          @Override
          public void onResponse(Response<BaseApproveResponse> response) {
            stopProgressDialog();
            handleApproveResponse(response.body());
          }

          @Override
          public void onFailure(Throwable error) {
            // The progress dialog is closed, and the listener gets an ApiException; no dialog is
            // shown by this override.
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(
                  new ApiResponse(new ApiException(), ElviLioApprover.classTag));
            }
          }
        });
  }

  /**
   * Handles approve response
   *
   * @param response
   */
  private void handleApproveResponse(BaseApproveResponse response) {
    try {
      handleBaseResponse(response);
      BaseApproveResponseData data = response.getData();
      if (data == null) throw new MissingDataException(apiName, "Data");
      // A false success flag is reported as MissingDataException with "Details", so it takes the
      // same error path as missing data.
      if (!data.getSuccess()) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        // Example: after approveRespondent(7L, false, ""), a successful response makes the
        // listener receive false, the stored decision.
        retrofitResponseListener.onApiResponse(new ApiResponse(approved, classTag));
      }
    } catch (Exception ex) {
      // Any exception shows its message, and the listener is still told of the failure with an
      // ApiException.
      DialogUtils.showErrorDialog(this.context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), classTag));
      }
    }
  }
}
