/*
 * Loads one exam's details, delivered as a SurveyDTO, through the plain Retrofit instance.
 * loadDetails records the API name, shows the progress dialog and enqueues the call.
 * handleDetailsResponse unwraps data and then examDetails. The listener receives exactly one
 * ApiResponse tagged with requestId: the SurveyDTO, or an ApiException after an error dialog.
 */
package app.exam2;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ExamApi;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

/**
 * All of its state, including context, listener and apiName, is inherited.
 */
public class ExamDetailsService extends BaseRetrofitService {

    /**
     * Separates exam-detail results from other services' results at a shared listener.
     */
    public static Integer requestId = ExamDetailsService.class.getName().hashCode();

    public ExamDetailsService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    //region CALLBACK
    private void handleDetailsResponse(ExamDetailsResponse response) {
        // Missing data or details throw MissingDataException, labelled "Data" or "Details". The
        // catch turns any exception into an error dialog plus an ApiException result.
        try {
            handleBaseResponse(response);
            ExamDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            // The exam details come back as a SurveyDTO, the same DTO type that ExamListService
            // delivers for each list entry.
            SurveyDTO dto = data.getExamDetails();
            if (dto == null) throw new MissingDataException(this.apiName, "Details");

            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(dto, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }

    }
    //endregion

    //region RETROFIT SERVICE
    public void loadDetails(Long examId) {
        // examId is not checked for null here, and no token is sent, unlike the join and submit
        // calls.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ExamApi api = retrofit.create(ExamApi.class);
        Call<ExamDetailsResponse> call = api.getExamDetails(examId);
        // This comes before startProgressDialog, the reverse of the sibling services. Both still
        // run before enqueue, so apiName is set before any callback.
        setApiName(call);
        startProgressDialog();
        call.enqueue(new RetrofitCallback<ExamDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<ExamDetailsResponse> response) {
                // Dismissing first keeps the handler's possible error dialog from showing under
                // the progress dialog.
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }
        });
    }
    //endregion


}
