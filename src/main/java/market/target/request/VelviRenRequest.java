/*
 * Sends a market product target-achievement query to the microservice backend and delivers the
 * response's data object to a ResponseListener under requestId. fetchAchievement passes the
 * caller's DTO through unchanged, opens a progress dialog, records the API name and starts the
 * call. The callbacks close the dialog and hand the body to handleResponse. Here the whole data
 * object goes to the listener, not a content list. Any failure arrives as an ApiException
 * response.
 */
package market.target.request;

import android.content.Context;

import app.invoice.api.VelviRenService;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementRequestDto;
import com.dalveno.generic.response.MarketProductTargetAchievementResponse;
import com.dalveno.generic.response.MarketProductTargetAchievementResponseData;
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

public class VelviRenRequest extends BaseRetrofitService {

    // Tags the responses of this request for the listener.
    public static Integer requestId = VelviRenRequest.class.getName().hashCode();

    public VelviRenRequest(Context context, ResponseListener responseHandler) {
        super(context, responseHandler);
    }

    /**
     * Uses handleBaseMicroServiceResponse rather than handleBaseResponse, which pairs with the
     * microservice Retrofit used in fetchAchievement. Only a null data object is rejected; its
     * contents are not checked. Exceptions, including one caused by a null body, show an error
     * dialog and send an ApiException response.
     */
    private void handleResponse(MarketProductTargetAchievementResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            MarketProductTargetAchievementResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(data, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    /**
     * The dto is sent to getAchievement as given; this class adds no criteria of its own, so the
     * caller must fill it.
     */
    public void fetchAchievement(MarketProductTargetAchievementRequestDto dto) {
        // Built from getMicroServiceRetrofit, not getRetrofit, which the list requests use.
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        Call<MarketProductTargetAchievementResponse> apiCall = retrofit
                .create(VelviRenService.class)
                .getAchievement(dto);
        // The dialog opens before the call, and setApiName runs before any callback, so both are
        // in place when a response arrives.
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<MarketProductTargetAchievementResponse>(context) {
            @Override
            public void onResponse(Response<MarketProductTargetAchievementResponse> response) {
                VelviRenRequest.this.stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed and the listener gets an ApiException response; this method
                // shows no dialog of its own.
                VelviRenRequest.this.stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }
        });
    }
}
