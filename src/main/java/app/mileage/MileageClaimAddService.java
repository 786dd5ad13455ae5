/*
 * Posts a new mileage claim through the mileage Retrofit instance and reports the created claim's
 * id to the listener. addMileageClaim starts the call under a progress dialog that both callback
 * paths close. processResponse checks the reply with handleBaseResponse, then requires both data
 * and an id before sending the id on. Any failure sends an ApiException tagged with requestCode.
 */
package app.mileage;

import android.content.Context;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

import app.api.MileageClaimApi;

public class MileageClaimAddService extends BaseRetrofitService {
    /**
     * Class-name hash that tags every result from this service.
     */
    public static Integer requestCode = MileageClaimAddService.class.getName().hashCode();

    public MileageClaimAddService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void addMileageClaim(MileageClaimDTO mileageClaim) {
        // Uses getMileageRetrofit, not the getRetrofit that the payment services use.
        Retrofit retrofit = RetrofitProvider.getMileageRetrofit(context);
        MileageClaimApi mileageClaimApi = retrofit.create(MileageClaimApi.class);
        // The claim is passed on without a null check, so a null claim still starts a request.
        Call<BaseAddResponse> apiCall = mileageClaimApi.addMileageClaim(mileageClaim);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure closes the dialog and reports an ApiException with no error
                // dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseAddResponse> apiResponse) {
                stopProgressDialog();
                processResponse(apiResponse.body());
            }
        });

    }

    private void processResponse(BaseAddResponse response) {
        // Process the response
        try {
            // Handle base response
            handleBaseResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                // A reply that has data but no id is a failure under the "Details" label.
                throw new MissingDataException(apiName, "Details");
            }
            // Update on client
            if (retrofitResponseListener != null) {
                // On success the ApiResponse carries only the new id, a Long.
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception e) {
            // The dialog appears before the listener learns of the failure.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
