/*
 * Loads one doctor visit by id and passes the visit itself to the listener. loadDoctorVisit sends
 * the id as given and shows a progress dialog, and both callback paths close it. onDetailsResponse
 * unwraps the reply in two steps, data and then the DoctorVisitDTO inside it, and treats a missing
 * level as an error. Errors from handleBaseResponse or either check show a dialog and give the
 * listener an ApiException, and transport failures give the listener the ApiException without a
 * dialog.
 */
package app.doctorvisit;

import android.content.Context;

import exception.MissingDataException;
import app.invoice.api.DoctorVisitApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

public class DoctorVisitDetailsService extends BaseRetrofitService {

  /**
   * Class-name hash tagging each ApiResponse from this service.
   */
  public static Integer requestCode = DoctorVisitDetailsService.class.getName().hashCode();

  public DoctorVisitDetailsService(Context context,
      ResponseListener retrofitResponseListener) {
    super(context, retrofitResponseListener);
  }

  /**
   * The listener receives the DoctorVisitDTO, not the response wrapper. If the wrapper has data
   * but no visit, the result counts as missing "Details" rather than an empty result.
   */
  private void onDetailsResponse(DoctorVisitDetailsResponse response) {
    try {
      handleBaseResponse(response);
      // check data
      DoctorVisitDetailsResponseData data = response.getData();
      if (data == null) {
        throw new MissingDataException(apiName, "Data");
      }
      // check details
      DoctorVisitDTO doctorVisit = data.getDoctorVisit();
      if (doctorVisit == null) {
        throw new MissingDataException(apiName, "Details");
      }
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(doctorVisit, requestCode));
      }
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null) {
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
      }
    }
  }

  /**
   * The id is not checked for null before it is handed to the API method.
   */
  public void loadDoctorVisit(Long doctorVisitId) {
    Retrofit retrofit = RetrofitProvider.getRetrofit(context);
    Call<DoctorVisitDetailsResponse> call = retrofit.create(DoctorVisitApi.class)
        .getDoctorVisitDetails(doctorVisitId);
    startProgressDialog();
    setApiName(call);
    call.enqueue(new RetrofitCallback<DoctorVisitDetailsResponse>(context) {
      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null) {
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
      }

      @Override
      public void onResponse(Response<DoctorVisitDetailsResponse> response) {
        stopProgressDialog();
        onDetailsResponse(response.body());
      }
    });
  }
}
