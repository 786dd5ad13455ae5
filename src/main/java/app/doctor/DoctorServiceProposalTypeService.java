/*
 * Fetches the active doctor service proposal types and hands the list to a listener. request()
 * builds an active-only SearchCriteriaDTO, opens a progress dialog and records the API name. It
 * then attaches a RetrofitCallback whose onResponse closes the dialog and passes the reply to
 * handleResponse, which checks it and delivers the list. A transport failure and a rejected reply
 * both reach the listener as an ApiException tagged with responseId.
 */
package app.doctor;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalTypeDto;
import com.dalveno.generic.response.DoctorServiceProposalTypeListResponse;
import com.dalveno.generic.response.DoctorServiceProposalTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import app.menu.RetrofitProvider;

import app.invoice.api.DoctorServiceProposalService;

import util.DialogUtils;

import exception.MissingDataException;

public class DoctorServiceProposalTypeService extends BaseRetrofitService {

    /**
     * Hash of the fully qualified class name, so it is the same for every instance and run. Every
     * ApiResponse from this class carries it, which lets a listener shared between services tell
     * which request answered.
     */
    public static Integer responseId = DoctorServiceProposalTypeService.class.getName().hashCode();

    public DoctorServiceProposalTypeService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    @Override
    public void request() {
        // Gets the client with an extra true argument, unlike the order services here, which call
        // getRetrofit(context).
        Retrofit retrofit = RetrofitProvider.getRetrofit(context, true);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Only active types are asked for; no paging or other criteria are set.
        searchCriteriaDTO.setActive(true);

        Call<DoctorServiceProposalTypeListResponse> responseCall = retrofit.create(DoctorServiceProposalService.class).getTypeList(searchCriteriaDTO);
        startProgressDialog();
        // Set before the callback is attached so apiName is ready when handleResponse builds a
        // MissingDataException message.
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<DoctorServiceProposalTypeListResponse>(context) {
            @Override
            public void onResponse(Response<DoctorServiceProposalTypeListResponse> response) {
                // Dismissed before the reply is handled, so the progress dialog closes on the
                // success path and the error path alike.
                stopProgressDialog();
                DoctorServiceProposalTypeService.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On transport failure no list is delivered, only an ApiException; this override
                // shows no dialog of its own.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
                }
            }
        });
    }

    private void handleResponse(DoctorServiceProposalTypeListResponse response) {
        try {
            // Anything thrown here or by the checks below ends in the catch block.
            handleBaseResponse(response);
            DoctorServiceProposalTypeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            List<DoctorServiceProposalTypeDto> list = data.getList();
            // An empty list passes this check and is delivered as it is; only a missing list is an
            // error.
            if (list == null) {
                throw new MissingDataException(this.apiName, "List");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, responseId));
            }
        } catch (Exception e) {
            // Shows the exception message, then still notifies the listener so the caller always
            // learns that the request ended.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }
}
