/*
 * Sends a tour-plan status change as an ApprovePlanDTO and, once the server confirms success,
 * echoes back the active flag the caller passed in. updateStatus stores that flag in a field,
 * shows a progress dialog and registers a callback. handleResponse reads the field later, so the
 * flag reported is the one from the most recent updateStatus call on this instance. A missing data
 * block or a false success flag shows an error dialog and yields an ApiException result.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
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
import app.menu.RetrofitProvider;
import app.invoice.api.ZaltaRoApi;

public class ZaltaRoStatusRequest extends BaseRetrofitService {
    public static Integer requestCode = ZaltaRoStatusRequest.class.getName().hashCode();
    /**
     * Kept only so it can be returned to the listener; the server reply does not supply this
     * value.
     */
    private Boolean active;

    public ZaltaRoStatusRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void updateStatus(ApprovePlanDTO dto, Boolean active) {
        this.active = active;
        // Uses the standard Retrofit instance and, in handleResponse, handleBaseResponse rather
        // than the microservice variants.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZaltaRoApi service = retrofit.create(ZaltaRoApi.class);
        Call<BaseSuccessResponse> call = service.updateStatus(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseSuccessResponse>(context) {
            @Override
            public void onResponse(Response<BaseSuccessResponse> body) {
                stopProgressDialog();
                handleResponse(body.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The dialog is closed and only the listener is told, with an ApiException; the
                // stored active flag is not reported on failure.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(BaseSuccessResponse response) {
        try {
            handleBaseResponse(response);
            BaseSuccessResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A false success flag is reported through MissingDataException labelled Details, so
            // it takes the same error path as a missing payload.
            if(!data.getSuccess()) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // Example: when updateStatus(dto, false) succeeds, the listener gets
                // ApiResponse(false, requestCode), which tells it which way the status was set.
                retrofitResponseListener.onApiResponse(new ApiResponse(active, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
