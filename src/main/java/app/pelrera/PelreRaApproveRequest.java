/*
 * Approves or disapproves one TA/DA claim by id and echoes the decision back to the
 * ResponseListener once the server reports success. approveOrDisapprove stores the flag in a
 * field, builds an ApproveDisapproveDTO and registers a callback on the call. The callback passes
 * the reply to handleApproveResponse, which reports the stored flag rather than anything read from
 * the reply.
 */
package app.pelrera;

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

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.PelreRaService;

import util.DialogUtils;

public class PelreRaApproveRequest
    extends BaseRetrofitService {
    public static Integer requestId = PelreRaApproveRequest.class.getName().hashCode();
    /**
     * Holds the decision of the most recent approveOrDisapprove call; the handler reports this
     * field, so one instance should carry one decision at a time.
     */
    private Boolean approved;

    public PelreRaApproveRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }
    private void handleApproveResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Boolean success = data.getSuccess();
            // Success must be exactly true. False throws MissingDataException labelled Details;
            // null fails on unboxing with a NullPointerException, which the catch below handles
            // the same way.
            if (success != true) throw new MissingDataException(apiName, "Details");

            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
        }
    }

    public void approveOrDisapprove(Long id, Boolean approved) {
        this.approved = approved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO dto = new ApproveDisapproveDTO();
        dto.setId(id);
        dto.setIsApproved(approved);
        Call<BaseApproveResponse> call = retrofit
                .create(PelreRaService.class)
                .approve(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                stopProgressDialog();
                handleApproveResponse(response.body());
            }
        });
    }
}
