/*
 * Sends an approve or disapprove decision for one doctor and, on success, reports the decision
 * back to a ResponseListener under requestCode. approveDoctor stores the flag in a field, builds
 * an ApproveDisapproveDTO and registers a RetrofitCallback around the progress dialog.
 * handleResult later reads that field. The reply only signals success, so the value passed to the
 * listener is the stored flag and not anything the server returned.
 */
package doctor;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.BaseSuccessResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.DoctorApi;
import exception.MissingDataException;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class DoctorApprove extends BaseRetrofitService {

    /**
     * Comes from the class name's hashCode, so it stays stable across runs and marks approval
     * results for the listener.
     */
    public static Integer requestCode = DoctorApprove.class.getName().hashCode();

    /**
     * Set by approveDoctor and read in handleResult when the reply arrives. A second approveDoctor
     * call on the same instance before the first reply would change what the first reply reports.
     */
    private Boolean approved;

    public DoctorApprove(Context context, ResponseListener listener) {
        super(context, listener);
    }

    private void handleResult(BaseSuccessResponse response) {
        try {
            handleBaseResponse(response);
            BaseSuccessResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // A reply with data whose success flag is false is treated like missing details. It
            // goes to the catch, and the listener gets an ApiException instead of the flag.
            if (!data.getSuccess()) throw new MissingDataException(apiName, "Details");
            // call callback
            if (retrofitResponseListener != null) {
                // The listener gets the stored flag, for example true after approveDoctor(5L,
                // true) succeeds, and not the doctor id.
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void approveDoctor(Long id, Boolean isApproved) {
        // Stored before the request is built so the callback can report it; the id itself is not
        // kept.
        approved = isApproved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorApi service = retrofit.create(DoctorApi.class);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(isApproved);
        Call<BaseSuccessResponse> call = service.approveDoctor(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseSuccessResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // On a network failure the stored flag is not reported; only an ApiException
                // reaches the listener.
                DoctorApprove.this.stopProgressDialog();
                // call callback
                if (DoctorApprove.this.retrofitResponseListener != null) {
                    DoctorApprove.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), DoctorApprove.requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseSuccessResponse> response) {
                DoctorApprove.this.stopProgressDialog();
                handleResult(response.body());
            }
        });
    }
}
