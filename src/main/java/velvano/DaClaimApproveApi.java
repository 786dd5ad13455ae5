/*
 * Asks the server to approve or reject one daily claim by id and reports the decision to a
 * ResponseListener. request stores the flag, builds a DaClaimApproveRequestDTO and sends it
 * through DaClaimService while a progress dialog is shown. The callback closes the dialog and
 * passes a delivered response to handleResponse. The approved field is the state shared between
 * the two, because handleResponse reads it later to tell the listener which decision succeeded.
 */
package velvano;

import android.content.Context;

import com.dalveno.generic.dto.velvaNo.DaClaimApproveRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import app.menu.RetrofitProvider;

import app.invoice.api.DaClaimService;

import util.DialogUtils;

import exception.MissingDataException;

public class DaClaimApproveApi extends BaseRetrofitService {
    // Tags the results this API passes to the listener
    public static Integer requestId = DaClaimApproveApi.class.getName().hashCode();
    /**
     * Holds the flag from the most recent request call until its response is handled. The success
     * result reports this value rather than anything read from the response.
     */
    private boolean approved;

    public DaClaimApproveApi(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void request(Long recordId, boolean approved) {
        // A null id ends the call quietly: no dialog opens and the listener is never called.
        if (recordId == null) return;
        // Stored before the call starts, so the value is already in place whenever handleResponse
        // runs.
        this.approved = approved;
        DaClaimService service = RetrofitProvider.getRetrofit(context).create(DaClaimService.class);
        DaClaimApproveRequestDTO dto = new DaClaimApproveRequestDTO();
        dto.setApproved(approved);
        dto.setId(recordId);
        Call<BaseMicroServiceApproveResponse> call = service.approveDaClaim(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseMicroServiceApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Success needs both a non-null data object and data.isSuccess() returning true, and the
     * listener then gets the Boolean approved, not the response. Null data throws with the label
     * "Data", and a false isSuccess throws with the label "Details". Both, like any other
     * exception, go to the catch, which shows an error dialog with the message and then sends an
     * ApiException result.
     */
    private void handleResponse(BaseMicroServiceApproveResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (data.isSuccess()) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestId));
                }
            } else {
                throw new MissingDataException(apiName, "Details");
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
