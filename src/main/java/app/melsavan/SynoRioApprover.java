/*
 * Sends an approve or disapprove decision for one seen-Rx record and, once the server confirms it,
 * reports that decision back. approve stores the flag in a field, builds an ApproveDisapproveDTO
 * and enqueues SynoRioService.approve. handleResponse reads that field when the reply arrives. The
 * listener gets the stored Boolean on success or an ApiException, tagged with this class's tag.
 */
package app.melsavan;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.SynoRioService;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class SynoRioApprover extends BaseRetrofitService {

    public static Integer tag = SynoRioApprover.class.getName().hashCode();
    /**
     * Holds the decision from the latest approve call; handleResponse echoes it, since only a
     * success flag is read from the reply.
     */
    private Boolean approved;

    public SynoRioApprover(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param body {@link BaseApproveResponse}
     */
    private void handleResponse(BaseApproveResponse body) {
        try {
            handleBaseResponse(body);
            BaseApproveResponseData data = body.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            // A reply whose success flag is false goes to the catch like a missing field, so the
            // listener sees an ApiException rather than the decision.
            boolean success = data.getSuccess();
            if (!success) throw new MissingDataException(this.apiName, "Details");
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(approved, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    /**
     * Approve
     *
     * @param id       [Long]
     * @param approved [Boolean]
     */
    public void approve(final Long id, final Boolean approved) {
        // Set before the call is built because the callback reads the field later. A second
        // approve on the same instance before the first reply arrives replaces the value that the
        // first reply will report.
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SynoRioService service = retrofit.create(SynoRioService.class);
        ApproveDisapproveDTO entity = new ApproveDisapproveDTO();
        entity.setId(id);
        entity.setIsApproved(approved);
        Call<BaseApproveResponse> call = service.approve(entity);
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

}
