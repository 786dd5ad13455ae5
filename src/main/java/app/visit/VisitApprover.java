/*
 * Sends an approve or disapprove decision for one visit and, once the server reports success,
 * returns that decision to the listener. approve saves the flag in the approved field, wraps the
 * id and flag in an ApproveDisapproveDTO and enqueues VisitService.approve. handleResponse runs
 * when the reply arrives and reads the saved field back. Failures of any kind reach the listener
 * as an ApiException under this class's tag.
 */
package app.visit;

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

import app.invoice.api.VisitService;

import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class VisitApprover extends BaseRetrofitService {

    public static Integer tag = VisitApprover.class.getName().hashCode();

    /**
     * Shared between approve and the later callback; it holds the flag of the most recent approve
     * call.
     */
    private Boolean approved;

    public VisitApprover(Context context, ResponseListener retrofitResponseListener) {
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
            if (data == null) throw new MissingDataException(apiName, "Data");
            // Only a true success flag lets the decision through; false is reported the same way
            // as missing data.
            boolean success = data.getSuccess();
            if (!success) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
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
        // Saved before the request so the reply can report it. On one instance, wait for one
        // result before calling approve again, or the first reply reports the second flag.
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        VisitService service = retrofit.create(VisitService.class);
        ApproveDisapproveDTO entity = new ApproveDisapproveDTO();
        entity.setId(id);
        // The same flag goes to the server and, on success, back to the listener, so the listener
        // learns which decision took effect.
        entity.setIsApproved(approved);
        Call<BaseApproveResponse> call = service.approve(entity);
        startProgressDialog();
        setApiName(call);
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
