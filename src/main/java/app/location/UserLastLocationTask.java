/*
 * Asks the microservice backend for users' last known locations using a caller-built
 * UserLastLocationRequestDTO, and delivers the resulting list to a ResponseListener. The request
 * runs asynchronously behind a progress dialog. Responses go through deliverUserLastLocation,
 * while transport failures go straight to the listener as an ApiException. Validation uses
 * handleBaseMicroServiceResponse instead of handleBaseResponse, matching the microservice Retrofit
 * instance.
 */
package app.location;

import android.content.Context;

import com.dalveno.generic.dto.UserLastLocationDTO;
import com.dalveno.generic.dto.UserLastLocationRequestDTO;
import com.dalveno.generic.response.UserLastLocationResponse;
import com.dalveno.generic.response.UserLastLocationResponseData;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.LocationService;

import util.DialogUtils;

public class UserLastLocationTask extends BaseRetrofitService {
    /**
     * Hash of the class name; listeners compare it with the ApiResponse code to route this task's
     * results and errors.
     */
    public static Integer requestCode = UserLastLocationTask.class.getName().hashCode();

    public UserLastLocationTask(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void requestUserLastLocation(UserLastLocationRequestDTO userLastLocationRequestDTO) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        LocationService api = retrofit.create(LocationService.class);
        Call<UserLastLocationResponse> call = api.getUserLastLocation(userLastLocationRequestDTO);
        startProgressDialog();
        // Runs before enqueue so apiName is set by the time deliverUserLastLocation builds
        // MissingDataException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<UserLastLocationResponse>(context) {
            @Override
            public void onResponse(Response<UserLastLocationResponse> response) {
                stopProgressDialog();
                // A null body is forwarded too; the exception it raises in deliverUserLastLocation
                // is caught and reported like any other error.
                UserLastLocationResponse lastLocationListResponse = response.body();
                deliverUserLastLocation(lastLocationListResponse);
            }

            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    /**
     * Requires both data and its content list; on any exception the user gets a dialog with the
     * message and the listener still gets an ApiResponse wrapping a fresh ApiException, so it is
     * notified on errors as well as success.
     */
    private void deliverUserLastLocation(UserLastLocationResponse userLastLocationResponse) {
        try {
            handleBaseMicroServiceResponse(userLastLocationResponse);
            UserLastLocationResponseData data = userLastLocationResponse.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<UserLastLocationDTO> userLastLocationDTOS = data.getContent();
            if (userLastLocationDTOS == null)
                throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(userLastLocationDTOS, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
