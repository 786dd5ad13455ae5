/*
 * Sends an approve-or-reject decision for a visit plan to the server and tells a listener how it
 * went. approvePlan records the decision, shows a progress dialog and issues the call. Both
 * callback paths close the dialog, and a reply goes on to handleApproveResponse. The listener
 * always receives an ApiResponse tagged with requestCode: on success it holds the recorded
 * decision, and on a transport failure or a rejected reply it holds an ApiException.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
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

import app.menu.RetrofitProvider;

import api.DoctorVisitPlanService;

public class ApprovePlan extends BaseRetrofitService {
    /**
     * Derived from the fully qualified class name, so a listener serving several services can tell
     * which one answered.
     */
    public static Integer requestCode = ApprovePlan.class.getName().hashCode();
    /**
     * Set by approvePlan before the call and read back in handleApproveResponse, so the listener
     * learns which decision went through.
     */
    private Boolean approved;

    public ApprovePlan(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception from these checks, including the MissingDataException thrown below, lands in
     * the catch. There its message is shown in an error dialog before the listener gets an
     * ApiException.
     */
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A reply whose success flag is false counts as an error, not as a negative answer.
            if (!responseData.getSuccess()) {
                throw new MissingDataException(apiName, "Details");
            }
            // success response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestCode));
            }
        } catch (Exception ex) {
            // error response
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void approvePlan(ApprovePlanDTO data, Boolean approved) {
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorVisitPlanService api = retrofit.create(DoctorVisitPlanService.class);
        Call<BaseApproveResponse> call = api.approve(data);
        // The dialog opens before the call and is closed in both onFailure and onResponse.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // error processing
                stopProgressDialog();
                // Transport failures reach the listener without an error dialog, unlike rejected
                // replies.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                // handle response
                handleApproveResponse(response.body());
            }
        });
    }
}
