/*
 * Posts a new doctor visit and returns the id the reply assigns to it. addDoctorVisit sends the
 * caller's DoctorVisitDTO as given and shows the progress dialog until either callback path runs.
 * onAddResponse then requires both response data and an id inside it. A reply missing either, or
 * one rejected by handleBaseResponse, ends as an error dialog and an ApiException to the listener,
 * while a transport failure skips the dialog.
 */
package app.doctorvisit;

import android.content.Context;

import exception.MissingDataException;
import app.invoice.api.DoctorVisitApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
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

public class DoctorVisitAddService extends BaseRetrofitService {

  /**
   * Hash of the class name, attached to every ApiResponse so the listener can match replies to
   * this service.
   */
  public static Integer requestCode = DoctorVisitAddService.class.getName().hashCode();

  public DoctorVisitAddService(Context context,
      ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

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

  public void addDoctorVisit(DoctorVisitDTO doctorVisitDTO) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    Call<BaseAddResponse> call = retrofit.create(DoctorVisitApi.class)
        .addDoctorVisit(doctorVisitDTO);
    startProgressDialog();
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
