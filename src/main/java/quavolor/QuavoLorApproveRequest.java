/*
 * Approves or rejects one Rx survey on the server. approve() stores the requested decision in
 * approved, builds an ApproveDTO from the id and flag, shows a progress dialog and passes a
 * RetrofitCallback to call.enqueue. When the reply arrives, handleResponse checks the base response and
 * the data's success flag, then hands the stored decision back to the listener. Any failed check
 * shows an error dialog and sends an ApiException under requestCode. Because approved is instance
 * state, one request object holds only its latest decision.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

public class QuavoLorApproveRequest extends BaseRetrofitService {

    // Tags this request's results for the listener
    public static Integer requestCode = QuavoLorApproveRequest.class.getName().hashCode();

    // Passed back to the listener when the approval succeeds
    private Boolean approved;

    public QuavoLorApproveRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The value given to the listener is the flag sent in approve(), not anything read from the
     * response; for approve(5L, false), a successful reply yields false.
     */
    private void handleResponse(BaseApproveResponse baseApproveResponse) {
        try {
            handleBaseResponse(baseApproveResponse);

            BaseApproveResponseData responseData = baseApproveResponse.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A false success becomes a MissingDataException labelled "Details". A null success
            // throws a NullPointerException when unboxed, and the catch treats it the same way.
            Boolean success = responseData.getSuccess();
            if (!success) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void approve(Long id, Boolean isApproved) {
        // Set before the call goes out so handleResponse can read it when the reply comes back; a
        // second approve() before that reply overwrites it.
        this.approved = isApproved;

        Retrofit retrofitApi = RetrofitProvider.getRetrofit(context);

        ApproveDTO request = new ApproveDTO();
        request.setId(id);
        request.setIsApproved(isApproved);

        Call<BaseApproveResponse> call = retrofitApi.create(RxSurveyService.class).approveQuavoLor(request);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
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
