/*
 * Loads one survey's details by id and delivers the SurveyDTO to a ResponseListener. fetchDetails
 * starts a progress dialog and issues the call, and both callbacks close that dialog.
 * processResponse then validates the reply. A missing data block or survey becomes an error dialog
 * plus an ApiException result, and every result carries requestId.
 */
package survey;

import android.content.Context;

import app.invoice.api.SurveyApi;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.SurveyDetailsResponse;
import com.dalveno.generic.response.SurveyDetailsResponseData;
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

public class SurveyDetailsService extends BaseRetrofitService {
    /**
     * Derived from the class name so listeners can match results to this service; every instance
     * of this class shares the same value.
     */
    public static Integer requestId = SurveyDetailsService.class.getName().hashCode();

    public SurveyDetailsService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Both null checks throw into the catch below. A response without data or without a survey
     * reaches the listener as an ApiException after an error dialog. A missing listener skips only
     * the callback, not the dialog.
     */
    private void processResponse(SurveyDetailsResponse response) {
        try {
            handleBaseResponse(response);
            SurveyDetailsResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            SurveyDTO dto = data.getSurvey();
            if (dto == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(dto, requestId));

        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
        }
    }

    public void fetchDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<SurveyDetailsResponse> apiCall = retrofit.create(SurveyApi.class).details(id);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<SurveyDetailsResponse>(context) {
            @Override
            public void onResponse(Response<SurveyDetailsResponse> response) {
                stopProgressDialog();
                processResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Network failures reach the listener as an ApiException without showing an error
                // dialog, since processResponse is never called on this path.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        });
    }
}
