/*
 * Submits a new doctor service proposal and reports the id from the response back to a
 * ResponseListener. create() sends the caller's request object through
 * DoctorServiceProposalService.create on the object from getRetrofit with useErp true. It shows a
 * progress dialog until a callback arrives. On success the listener receives the Long id. It
 * receives an ApiResponse wrapping a new ApiException when the call fails, the base check fails,
 * or the data or id is missing, and those handling cases also show an error dialog.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalCreateRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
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

public class DoctorProposalCreateRequest extends BaseRetrofitService {

    public static Integer requestCode = DoctorProposalCreateRequest.class.getName().hashCode();

    public DoctorProposalCreateRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Unlike the list requests, this has its own entry point taking an argument instead of
     * overriding request().
     */
    public void create(DoctorServiceProposalCreateRequest createRequest) {
        boolean useErp = true;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, useErp);
        DoctorServiceProposalService service = retrofit.create(DoctorServiceProposalService.class);

        Call<BaseAddResponse> call = service.create(createRequest);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
                stopProgressDialog();
                BaseAddResponse body = response.body();
                handleResponse(body);
            }

            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed on both paths, so it never stays up after the call ends.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(apiResponse);
                }
            }
        });
    }

    private void handleResponse(BaseAddResponse body) {
        try {
            // If handleBaseResponse throws, nothing below runs and the catch reports it.
            handleBaseResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            Long id = data.getId();
            // A data block without an id counts as a failure, reported under the label Details.
            if (id == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if (this.retrofitResponseListener != null) {
                // The payload is the boxed Long id, not a DTO.
                ApiResponse apiResponse = new ApiResponse(id, requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                ApiResponse apiResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
            }
        }
    }

}
