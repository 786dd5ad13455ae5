/*
 * Loads today's active trainings, newest first, from one of two endpoints and passes the list to a
 * ResponseListener under requestTag. loadTrainings builds the search criteria, picks the service
 * method from listType, shows a progress dialog and enqueues the call. The callbacks close the
 * dialog and hand the body to handleResponse. That method needs a data block and a content list
 * and, unlike the paged list requests, runs no paging hooks, and no page number or size is sent.
 * Failures reach the listener as an ApiResponse wrapping a new ApiException.
 */
package training;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.TrainingListResponse;
import com.dalveno.generic.response.TrainingListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.TrainingService;
import app.menu.RetrofitProvider;

import util.DateUtils;
import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

public class TrainingListRequest extends BaseRetrofitService {

    public static Integer requestTag = TrainingListRequest.class.getName().hashCode();

    public TrainingListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }


    private void handleResponse(TrainingListResponse data) {
        try {
            handleBaseResponse(data);
            TrainingListResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            List<TrainingDTO> trainings = responseData.getContent();
            // An empty list passes this check and reaches the listener unchanged.
            if (trainings == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(trainings, requestTag));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
        }
    }

    public void loadTrainings(int listType) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setResponseFields("Id,Title,Seen");
        // Calendar.getInstance() gives the current moment in the default time zone. The same
        // formatted date goes into both fromDate and toDate, so the range starts and ends on
        // today's date.
        Calendar today = Calendar.getInstance();
        searchCriteria.setFromDate(DateUtils.toDate(today));
        searchCriteria.setToDate(DateUtils.toDate(today));
        searchCriteria.setSortOrder("desc");
        TrainingService trainingService = retrofit.create(TrainingService.class);
        Call<TrainingListResponse> call;
        // Only 2 selects getOtherTrainingList; any other value, such as 0, 1 or 3, falls through
        // to getTrainingList.
        if (listType == 2) {
            call = trainingService.getOtherTrainingList(searchCriteria);
        } else {
            call = trainingService.getTrainingList(searchCriteria);
        }

        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<TrainingListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // onFailure shows no dialog and drops the Throwable, so only a new ApiException is
                // reported.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }

            @Override
            public void onResponse(Response<TrainingListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
