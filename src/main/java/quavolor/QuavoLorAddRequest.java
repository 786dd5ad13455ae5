/*
 * Sends a new Rx survey to the server and reports the id it was given. add() ignores a null DTO
 * without calling the listener; otherwise it shows a progress dialog and passes a RetrofitCallback
 * to call.enqueue. handleResponse requires the data block and its id, then passes the id as a Long to
 * the listener. Any failed check shows an error dialog and sends an ApiException under
 * requestCode. A transport failure in onFailure sends the ApiException without a dialog.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class QuavoLorAddRequest extends BaseRetrofitService {

    // Tags this request's results for the listener
    public static Integer requestCode = QuavoLorAddRequest.class.getName().hashCode();

    public QuavoLorAddRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The listener hears once per response: the new id, or an ApiException if handleBaseResponse
     * or either null check throws.
     */
    private void handleResponse(BaseAddResponse baseAddResponse) {
        try {
            handleBaseResponse(baseAddResponse);

            BaseAddResponseData responseData = baseAddResponse.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A missing id is reported with the label "Details" rather than "Id".
            Long id = responseData.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void add(QuavoLorDTO add) {
        // Returning early leaves the listener with no result at all, so callers that wait for a
        // callback must not pass null.
        if (add == null) {
            return;
        }
        Retrofit retrofitApi = RetrofitProvider.getRetrofit(context);
        Call<BaseAddResponse> call = retrofitApi.create(RxSurveyService.class).addQuavoLor(add);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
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
