/*
 * Requests a user's location timeline from the microservice backend for the criteria in a
 * UserTimeLineRequestDto and passes the timeline entries to a ResponseListener. The asynchronous
 * call is wrapped in RetrofitCallback. A response is validated in deliverTimeline, and a transport
 * failure reaches the listener as an ApiException. The listener is notified on success and on
 * every error path, tagged with requestCode.
 */
package app.location;

import android.content.Context;

import com.dalveno.generic.dto.microservice.UserLocationTimeLineDTO;
import com.dalveno.generic.dto.microservice.UserTimeLineRequestDto;
import com.dalveno.generic.response.UserLocationTimelineListResponse;
import com.dalveno.generic.response.UserLocationTimelineListResponseData;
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

public class UserLocationTimelineTask extends BaseRetrofitService {
    /**
     * Computed once from the class name so a shared listener can tell timeline results from other
     * tasks' results.
     */
    public static Integer requestCode = UserLocationTimelineTask.class.getName().hashCode();

    public UserLocationTimelineTask(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void requestTimeline(UserTimeLineRequestDto userTimeLineRequestDto) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        LocationService api = retrofit.create(LocationService.class);
        Call<UserLocationTimelineListResponse> call = api.getUserLocationTimeline(userTimeLineRequestDto);
        startProgressDialog();
        // Stores the call's identity in apiName before sending, for use in MissingDataException
        // messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<UserLocationTimelineListResponse>(context) {
            @Override
            public void onResponse(Response<UserLocationTimelineListResponse> response) {
                stopProgressDialog();
                // Forwarded even when null; deliverTimeline's catch then reports the resulting
                // exception.
                UserLocationTimelineListResponse timelineResponse = response.body();
                deliverTimeline(timelineResponse);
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

    private void deliverTimeline(UserLocationTimelineListResponse userLocationTimelineListResponse) {
        try {
            handleBaseMicroServiceResponse(userLocationTimelineListResponse);
            UserLocationTimelineListResponseData data = userLocationTimelineListResponse.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // Only data is required here; the content list is forwarded without a null check, so
            // the listener may receive null instead of a list when getContent returns null.
            List<UserLocationTimeLineDTO> timeLineDTOS = data.getContent();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(timeLineDTOS, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // After the dialog the listener also hears of the error, so a screen waiting on this
            // requestCode can stop waiting.
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
