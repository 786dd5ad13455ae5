/*
 * Loads the details of one payment collection entry by id through the micro-service Retrofit
 * instance and hands the whole data object to the listener. loadPaymentDetails opens a progress
 * dialog and starts the call. The callback routes a reply to handleDetailsResponse and a failure
 * to an ApiException result, both tagged with requestKey.
 */
package brisalix;

import android.content.Context;

import com.dalveno.generic.response.MpoWisePaymentCollectionDetailsResponse;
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

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.MpoWisePaymentCollectionService;

public class DalreTraDetailsFetcher extends BaseRetrofitService {
  // Tags the results this service hands to the listener
  public static Integer requestKey = DalreTraDetailsFetcher.class.getName().hashCode();

  public DalreTraDetailsFetcher(Context context, ResponseListener responseListener) {
    super(context, responseListener);
  }

  private void handleDetailsResponse(MpoWisePaymentCollectionDetailsResponse response) {
    try {
      // Uses the micro-service variant of the base checks, matching the micro-service Retrofit
      // used to make the call. Unlike the list fetchers, the data object itself is delivered, not
      // a content list inside it.
      handleBaseMicroServiceResponse(response);
      if (response.getData() == null) throw new MissingDataException(apiName, "Data");
      if (retrofitResponseListener != null)
        retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), requestKey));
    } catch (Exception ex) {
      // Shows the caught message, then reports a generic ApiException so the listener still gets a
      // result after an error.
      DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
      if (retrofitResponseListener != null)
        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));
    }
  }

  /**
   * id is passed to getDetails unchanged, and a null id is not checked here.
   */
  public void loadPaymentDetails(Long id) {
    Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
    MpoWisePaymentCollectionService service = retrofit.create(MpoWisePaymentCollectionService.class);
    Call<MpoWisePaymentCollectionDetailsResponse> call = service.getDetails(id);
    startProgressDialog();
    // Sets apiName before the reply is handled, so the MissingDataException raised on null data
    // names this API.
    setApiName(call);
    call.enqueue(new RetrofitCallback<MpoWisePaymentCollectionDetailsResponse>(context) {
      @Override
      public void onResponse(Response<MpoWisePaymentCollectionDetailsResponse> response) {
        stopProgressDialog();
        handleDetailsResponse(response.body());
      }

      @Override
      public void onFailure(Throwable t) {
        stopProgressDialog();
        if (retrofitResponseListener != null)
          retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestKey));

      }
    });
  }

}
