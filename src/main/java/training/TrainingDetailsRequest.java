/*
 * Fetches the details of one training by id and delivers the TrainingDTO to a ResponseListener
 * tagged with requestTag. loadTraining passes the id to TrainingService, shows a progress dialog
 * and enqueues the call. The callbacks close the dialog, and handleResponse requires both the data
 * block and its training object before notifying the listener. A missing piece or any exception
 * shows an error dialog and sends the listener a new ApiException, while a network failure sends
 * only the ApiException.
 */
package training;

import android.content.Context;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.TrainingService;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class TrainingDetailsRequest extends BaseRetrofitService {
    /**
     * Built from this class's full name, so it differs from the other training request classes'
     * tags unless their hashes collide.
     */
    public static Integer requestTag = TrainingDetailsRequest.class.getName().hashCode();

    public TrainingDetailsRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(TrainingDetailsResponse data) {
        try {
            handleBaseResponse(data);
            TrainingDetailsResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            TrainingDTO training = responseData.getTraining();
            // Checked separately from the data block, so a reply whose data holds no training is
            // rejected with the label "Details" rather than "Data".
            if (training == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(training, requestTag));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
        }
    }

    /**
     * trainingId goes into the service call unchecked; the reply to a null or unknown id comes
     * back through the same callbacks.
     */
    public void loadTraining(Long trainingId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<TrainingDetailsResponse> call = retrofit.create(TrainingService.class).getTrainingDetails(trainingId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<TrainingDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }

            @Override
            public void onResponse(Response<TrainingDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
