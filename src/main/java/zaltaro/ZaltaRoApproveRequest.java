/*
 * Sends an ApprovePlanDTO to the approval endpoint and tells the listener whether the approval was
 * confirmed. approvePlan shows a progress dialog and registers a callback, and each path stops the
 * dialog before handling. handleResponse checks the base response, then the data block, then the
 * success flag. The listener gets a success result only when all three pass; otherwise it gets an
 * ApiException, and validation failures also raise an error dialog.
 */
package zaltaro;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import util.DialogUtils;
import app.menu.RetrofitProvider;
import app.invoice.api.ZaltaRoApi;

public class ZaltaRoApproveRequest extends BaseRetrofitService {
    public static Integer requestCode = ZaltaRoApproveRequest.class.getName().hashCode();

    public ZaltaRoApproveRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void approvePlan(ApprovePlanDTO dto) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ZaltaRoApi service = retrofit.create(ZaltaRoApi.class);
        // dto is passed through unchanged; unlike the save request, a null value is not replaced
        // here.
        Call<BaseSuccessResponse> call = service.approvePlan(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseSuccessResponse>(context) {
            @Override
            public void onResponse(Response<BaseSuccessResponse> body) {
                stopProgressDialog();
                handleResponse(body.body());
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

    private void handleResponse(BaseSuccessResponse response) {
        try {
            // Runs first, so a failed envelope is reported with its own exception message before
            // the data is examined.
            handleBaseResponse(response);
            BaseSuccessResponseData data = response.getData();
            if(data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // getSuccess is read here and again when the result is built. Because the false case
            // throws, the value sent to the listener is always true.
            if(!data.getSuccess()) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data.getSuccess(), requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
