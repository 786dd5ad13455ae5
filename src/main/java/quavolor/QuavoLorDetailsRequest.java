/*
 * Loads one Rx survey by id and hands the DTO to a ResponseListener. fetchDetails() skips a null
 * id; otherwise it shows a progress dialog and passes a RetrofitCallback to call.enqueue. handleResponse
 * checks the base response, then the data block and its QuavoLorDTO. It reports either the survey
 * or an ApiException under requestCode, showing an error dialog in the latter case. A transport
 * failure reaches onFailure, which only sends the ApiException.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.RxSurveyService;
import exception.MissingDataException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class QuavoLorDetailsRequest extends BaseRetrofitService {

    // Tags this request's results for the listener
    public static Integer requestCode = QuavoLorDetailsRequest.class.getName().hashCode();

    public QuavoLorDetailsRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Both null checks throw into the same catch, so "Data" and "Details" differ only in the
     * message shown in the dialog.
     */
    private void handleResponse(QuavoLorDetailsResponse response) {
        try {
            handleBaseResponse(response);

            QuavoLorDetailsResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            QuavoLorDTO quavoLor = responseData.getQuavoLor();
            if (quavoLor == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(quavoLor, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void fetchDetails(Long id) {
        // A null id returns without any dialog or listener callback.
        if (id == null) {
            return;
        }
        Retrofit retrofitApi = RetrofitProvider.getRetrofit(context);

        Call<QuavoLorDetailsResponse> call = retrofitApi.create(RxSurveyService.class).getQuavoLorDetails(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<QuavoLorDetailsResponse>(context) {
            @Override
            public void onResponse(Response<QuavoLorDetailsResponse> response) {
                stopProgressDialog();
                // stopProgressDialog runs before handling, so the progress dialog is closed before
                // any error dialog from handleResponse opens.
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable call) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
