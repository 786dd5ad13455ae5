/*
 * Loads a list of payment collection entries for a request DTO and delivers that list to the
 * listener. loadPaymentList opens a progress dialog and starts the call. The callback closes the
 * dialog first, then either unwraps the reply in handleListResponse or reports an ApiException.
 * Both outcomes are tagged with requestKey.
 */
package brisalix;

import android.content.Context;

import com.dalveno.generic.dto.mpoWisePayment.MpoWIsePaymentCollectionListRequestDTO;
import com.dalveno.generic.dto.mpoWisePayment.MpoWisePaymentCollectionListDTO;
import com.dalveno.generic.response.MpoWisePaymentCollectionListResponse;
import com.dalveno.generic.response.MpoWisePaymentCollectionListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.MpoWisePaymentCollectionService;

public class DalreTraListFetcher extends BaseRetrofitService {
  // Tags the results this service hands to the listener
  public static Integer requestKey = DalreTraListFetcher.class.getName().hashCode();

  public DalreTraListFetcher(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void handleListResponse(MpoWisePaymentCollectionListResponse response) {
    try {
      // Base micro-service checks come first, and whatever they throw, like both
      // MissingDataExceptions, ends in the catch. "Data" marks a missing data object, and
      // "Details" marks a missing content list.
      handleBaseMicroServiceResponse(response);
      MpoWisePaymentCollectionListResponseData responseData = response.getData();
      if (responseData == null) throw new MissingDataException(apiName, "Data");
      List<MpoWisePaymentCollectionListDTO> dtoList = responseData.getContent();
      if (dtoList == null) throw new MissingDataException(apiName, "Details");
      // An empty list is delivered as a normal result, and only null content counts as an error.
      // The listener is optional, so a null check guards each callback.
      if (retrofitResponseListener != null)
        retrofitResponseListener.onApiResponse(new ApiResponse(dtoList, requestKey));
    } catch (Exception ex) {
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
    }
  }

  /**
   * dto is sent to getList as given, with no checks here.
   */
  public void loadPaymentList(MpoWIsePaymentCollectionListRequestDTO dto) {
    Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
    MpoWisePaymentCollectionService service = retrofit.create(MpoWisePaymentCollectionService.class);
    Call<MpoWisePaymentCollectionListResponse> call = service.getList(dto);
    startProgressDialog();
    // Set before the call starts, so apiName is in place when handleListResponse reports missing
    // data.
    setApiName(call);
    call.enqueue(new RetrofitCallback<MpoWisePaymentCollectionListResponse>(context) {
      @Override
      public void onResponse(Response<MpoWisePaymentCollectionListResponse> response) {
        stopProgressDialog();
        handleListResponse(response.body());
      }

      @Override
      public void onFailure(Throwable t) {
        // Stopping the dialog first keeps it from staying open after a failure. Unlike the reply
        // path, no error dialog is shown.
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));

      }
    });
  }
}
