/*
 * Approves or rejects one doctor visit identified by id. approveDoctorVisitById wraps the id and
 * flag in a new ApproveDisapproveDTO, stores the flag in a field and sends the request. On a
 * successful reply onApproveResponse echoes that stored flag back to the listener, so the listener
 * learns which decision went through, not any value from the reply. Transport failures and
 * rejected replies both reach the listener as an ApiException, and only the rejected replies also
 * show an error dialog.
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

public class DoctorVisitApprovalByIdService extends BaseRetrofitService {

  public static Integer requestCode = DoctorVisitApprovalByIdService.class.getName().hashCode();

  /**
   * Written when a request starts and read when its reply arrives, so with overlapping calls on
   * one instance the listener gets the flag from the latest call.
   */
  private Boolean isApproved;

  public DoctorVisitApprovalByIdService(Context context,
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

  public void approveDoctorVisitById(Long id, Boolean isApproved) {
    // Stored before the request goes out so the value is in place by the time onApproveResponse
    // runs.
    this.isApproved = isApproved;
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
    dto.setId(id);
    dto.setIsApproved(isApproved);
    // The id and flag travel in a DTO built here, which differs from DoctorVisitApprovalService,
    // where the caller supplies the DTO.
    Call<BaseApproveResponse> call = retrofit.create(DoctorVisitApi.class).approveDoctorVisitById(dto);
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
