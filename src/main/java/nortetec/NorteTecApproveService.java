/*
 * Sends an approve or reject decision for one monthly allowance record to the server and reports
 * the outcome to the listener given at construction. approve builds the request, opens a progress
 * dialog and registers a callback. The callback closes the dialog and routes the reply through
 * handleApproveResponse, which checks it and passes either the decision or an ApiException to the
 * listener, tagged with approveRequestCode.
 */
package nortetec;

import android.content.Context;

import api.MonthlyAllowanceApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.norteTec.NorteTecApproveRequestDTO;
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
import retrofit2.Retrofit;

import exception.MissingDataException;

public class NorteTecApproveService extends BaseRetrofitService {

    /**
     * Derived from the hashCode of the fully qualified class name, so it is fixed per class and
     * lets a shared listener tell this service's replies from others.
     */
    public static Integer approveRequestCode = NorteTecApproveService.class.getName().hashCode();

    /**
     * Set by approve before the request goes out and echoed back as the success payload, so it
     * holds the value from the most recent approve call.
     */
    private boolean approved;

    public NorteTecApproveService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handle incoming approve response
     */
    private void handleApproveResponse(BaseMicroServiceApproveResponse response) {
        try {
            // Any exception thrown by the base checks, like the two below, lands in the catch
            // block.
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            boolean success = data.isSuccess();
            // A reply whose data has a false success flag is treated the same as missing data and
            // reported as an error.
            if (!success) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, approveRequestCode));
            }
        } catch (Exception ex) {
            // Every error that reaches here shows a dialog with the exception message and then
            // notifies the listener with a bare ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), approveRequestCode));
            }
        }
    }

    /**
     * send approve request
     */
    public void approve(Long id, boolean approved) {
        // A null id returns at once, with no request, no dialog and no listener callback.
        if (id == null) return;
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MonthlyAllowanceApi api = retrofit.create(MonthlyAllowanceApi.class);
        NorteTecApproveRequestDTO dto = new NorteTecApproveRequestDTO();
        dto.setApproved(approved);
        dto.setId(id);
        Call<BaseMicroServiceApproveResponse> apiCall = api.approve(dto);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<BaseMicroServiceApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseMicroServiceApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures notify the listener without showing the error dialog that
                // handleApproveResponse shows.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), approveRequestCode));
                }
            }
        });
    }
}
