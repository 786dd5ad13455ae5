/*
 * Sends an approve or disapprove decision for one chemist and reports the decision back to a
 * listener once the server confirms it. setApproval stores the flag, builds an
 * ApproveDisapproveDTO, shows a progress dialog and enqueues the call. The callback closes the
 * dialog and passes the body to handleSuccessResponse. That handler returns the stored flag, not a
 * value read from the reply, so the flag and the reply must belong to the same call.
 */
package app.chemist;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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

public class ChemistApprovalService extends BaseRetrofitService {

  /**
   * A single tag for the whole class, taken from the hash of the class name, that lets a shared
   * listener recognise results from this service.
   */
  public static Integer requestTag;

  static {
    requestTag = ChemistApprovalService.class.getName().hashCode();
  }

  /**
   * Set at the start of each setApproval call and read when its reply arrives. If setApproval runs
   * again before that reply arrives, the later value is the one reported.
   */
  private Boolean approved;

  public ChemistApprovalService(Context context, ResponseListener listener) {
    super(context, listener);
  }

  /**
   * Handles success response
   *
   * @param baseSuccessResponse base success response
   */
  private void handleSuccessResponse(BaseSuccessResponse baseSuccessResponse) {
    try {
      handleBaseResponse(baseSuccessResponse);
      BaseSuccessResponseData data = baseSuccessResponse.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // A reply whose success flag is false is treated like missing data and goes to the catch
      // branch, so the listener gets the flag back only after a confirmed success.
      boolean success = data.getSuccess();
      if (!success) {
        throw new MissingDataException(apiName, "Details");
      }

      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestTag));
      }
    } catch (Exception ex) {
      // Errors show a dialog with the exception message, and then the listener receives an
      // ApiException under the same tag.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
      }
    }
  }

  /**
   * Sets approval
   *
   * @param chemistId chemist id
   * @param approved approved
   */
  public void setApproval(Long chemistId, Boolean approved) {
    this.approved = approved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    // chemistId is passed through unchecked; unlike addChemist or fetchBalance, this method has no
    // early return on null.
    dto.setId(chemistId);
    dto.setIsApproved(approved);
    ChemistLocationApi api = retrofit.create(ChemistLocationApi.class);
    Call<BaseSuccessResponse> call = api.setChemistApproval(dto);
    startProgressDialog();
    setApiName(call);
    call.enqueue(
        new RetrofitCallback<BaseSuccessResponse>(context) {
          @Override
          public void onFailure(Throwable t) {
            stopProgressDialog();
            if (retrofitResponseListener != null) {
              retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }
          }

          @Override
          public void onResponse(Response<BaseSuccessResponse> response) {
            stopProgressDialog();
            handleSuccessResponse(response.body());
          }
        });
  }
}
