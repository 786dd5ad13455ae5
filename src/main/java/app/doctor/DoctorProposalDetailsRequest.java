/*
 * Fetches one doctor service proposal by id and delivers its detail DTO to a ResponseListener.
 * loadDetails(id) calls DoctorServiceProposalService.getDetails on the getRetrofit object with
 * useErp true, with a progress dialog shown until the callback. handleResponse requires a data
 * block, then passes data.getProposal() on. A transport failure, or any exception while handling,
 * ends as an ApiResponse wrapping a new ApiException, and the handling case also shows an error
 * dialog.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalDetailDto;
import com.dalveno.generic.response.DoctorServiceProposalDetailsResponse;
import com.dalveno.generic.response.DoctorServiceProposalDetailsResponseContent;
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

public class DoctorProposalDetailsRequest extends BaseRetrofitService {
    /**
     * Equal across instances, as it is computed from the class name alone.
     */
    public static Integer requestCode = DoctorProposalDetailsRequest.class.getName().hashCode();

    public DoctorProposalDetailsRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The id goes straight to getDetails without a null check here.
     */
    public void loadDetails(Long id) {
        boolean useErp = true;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, useErp);
        DoctorServiceProposalService service = retrofit.create(DoctorServiceProposalService.class);
        Call<DoctorServiceProposalDetailsResponse> call = service.getDetails(id);
        startProgressDialog();
        // Must come before the callback is registered, since handleResponse builds
        // MissingDataException from apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorServiceProposalDetailsResponse>(context) {
            @Override
            public void onResponse(Response<DoctorServiceProposalDetailsResponse> response) {
                stopProgressDialog();
                DoctorServiceProposalDetailsResponse body = response.body();
                handleResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                // The throwable is not examined; only the marker exception is sent.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(apiResponse);
                }
            }
        });
    }

    private void handleResponse(DoctorServiceProposalDetailsResponse body) {
        try {
            handleBaseResponse(body);
            DoctorServiceProposalDetailsResponseContent data = body.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            // Unlike the list requests, the proposal itself is not checked, so a null proposal
            // reaches the listener as a normal result.
            DoctorServiceProposalDetailDto dto = data.getProposal();
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(dto, requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception e) {
            // Error path: a dialog with the message, then the ApiException response.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        }

    }

}
