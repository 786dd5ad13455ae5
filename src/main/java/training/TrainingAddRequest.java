/*
 * Submits a new training activity and reports the id the server assigns. addTraining sends the DTO
 * through TrainingService behind a progress dialog, and both callbacks close the dialog. A reply
 * goes through handleResponse, which requires a data block with a non-null id and hands that Long
 * to the listener under requestTag. Unlike the list requests there is no paging. Every failure,
 * whether from the network or from validation, reaches the listener as an ApiResponse holding a
 * new ApiException.
 */
package training;

import android.content.Context;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class TrainingAddRequest extends BaseRetrofitService {

    public static Integer requestTag = TrainingAddRequest.class.getName().hashCode();

    public TrainingAddRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(BaseAddResponse data) {
        try {
            handleBaseResponse(data);
            BaseAddResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            Long trainingId = responseData.getId();
            // A reply with data but no id is treated as a failure labelled "Details", so the
            // success path never hands the listener a null id.
            if (trainingId == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(trainingId, requestTag));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
        }
    }

    public void addTraining(TrainingActivityDTO trainingActivity) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The DTO is passed straight to the service call; nothing here validates it.
        Call<BaseAddResponse> call = retrofit.create(TrainingService.class).addTrainingActivity(trainingActivity);
        startProgressDialog();
        // setApiName precedes enqueue, so apiName already holds whatever it records before
        // handleResponse passes it to MissingDataException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }

            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
