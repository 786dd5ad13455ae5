/*
 * Sends a caller-built approve or reject DTO for doctor visits and tells the listener the decision
 * once the reply confirms success. approveDoctorVisit keeps the separate isApproved argument in a
 * field, and onApproveResponse hands that field, not anything read from the DTO, to the listener.
 * If a caller passes a flag that disagrees with the DTO, the listener reports the argument.
 * Replies without data or with success false produce an error dialog and an ApiException, and
 * transport failures produce only the ApiException.
 */
package app.doctorvisit;

import android.content.Context;

import exception.MissingDataException;
import app.invoice.api.DoctorVisitApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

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

public class DoctorVisitApprovalService extends BaseRetrofitService {

  public static Integer requestCode = DoctorVisitApprovalService.class.getName().hashCode();

  /**
   * Holds the flag from the most recent approveDoctorVisit call and is read when its reply is
   * handled.
   */
  private Boolean isApproved;

  public DoctorVisitApprovalService(Context context,
      ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  private void onApproveResponse(BaseApproveResponse response) {
    try {
      handleBaseResponse(response);
      // check data
      BaseApproveResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // check details
      if (!data.getSuccess()) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(isApproved, requestCode));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  public void approveDoctorVisit(ApproveDisapproveDTO approveDisapproveDTO,
      Boolean isApproved) {
    // A null DTO returns before the progress dialog, the request and any listener call, so a
    // caller waiting on the listener gets no reply at all.
    if (approveDisapproveDTO == null) {
      return;
    }
    // Assigned only after the null check, so an ignored call leaves the previous flag in place.
    this.isApproved = isApproved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    Call<BaseApproveResponse> call = retrofit.create(DoctorVisitApi.class)
        .approveDoctorVisit(approveDisapproveDTO);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
      }

      @Override
      public void onResponse(Response<BaseApproveResponse> response) {
        stopProgressDialog();
        onApproveResponse(response.body());
      }
    });
  }
}
