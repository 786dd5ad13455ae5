/*
 * Sends an approval for a doctor service proposal and passes the server's success value to a
 * ResponseListener. approve() sends the caller's request through
 * DoctorServiceProposalService.approve on the getRetrofit object with useErp true, showing a
 * progress dialog meanwhile. handleResponse checks the body with handleBaseResponse and requires a
 * data block; unlike the other requests here it checks no inner field. Any failure reaches the
 * listener as an ApiResponse wrapping a new ApiException under the same requestCode.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalApproveRequest;
import com.dalveno.generic.response.DoctorDonationApproveResponse;
import com.dalveno.generic.response.DoctorDonationApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.invoice.api.DoctorServiceProposalService;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class DoctorProposalApproveRequest extends BaseRetrofitService {

    public static Integer requestCode = DoctorProposalApproveRequest.class.getName().hashCode();

    public DoctorProposalApproveRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approve(DoctorServiceProposalApproveRequest request) {
        boolean useErp = true;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, useErp);
        DoctorServiceProposalService service = retrofit.create(DoctorServiceProposalService.class);
        Call<DoctorDonationApproveResponse> call = service.approve(request);
        startProgressDialog();
        // Recorded before the call runs, so MissingDataException can name the API.
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorDonationApproveResponse>(context) {
            @Override
            public void onResponse(Response<DoctorDonationApproveResponse> response) {
                stopProgressDialog();
                DoctorDonationApproveResponse body = response.body();
                handleResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                // Stopped before the listener runs, on both paths.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(apiResponse);
                }
            }
        });
    }

    private void handleResponse(DoctorDonationApproveResponse body) {
        try {
            this.handleBaseResponse(body);
            DoctorDonationApproveResponseData data = body.getData();
            // Only a missing data block is treated as an error here.
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            if (this.retrofitResponseListener != null) {
                // getSuccess() is passed on without a check, so the payload is whatever the server
                // sent there, including null.
                ApiResponse apiResponse = new ApiResponse(data.getSuccess(), requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception e) {
            // Shows the exception message, then still notifies the listener so every outcome
            // reaches it.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        }
    }

}
