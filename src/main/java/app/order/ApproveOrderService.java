/*
 * Approves or rejects one order by id and echoes the chosen decision back to the listener.
 * approve() stores the decision, sends an ApproveDisapproveDTO with the id and flag, and keeps a
 * progress dialog open until the callback runs. handleResponse accepts the reply only when data is
 * present and reports success. A rejection the server accepts therefore arrives as Boolean.FALSE,
 * not as an error, while failures arrive as an ApiException under responseId.
 */
package app.order;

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

import app.menu.RetrofitProvider;

import app.invoice.api.ChemistOrderApi;

import util.DialogUtils;

import exception.MissingDataException;

public class ApproveOrderService extends BaseRetrofitService {

    public static Integer responseId = ApproveOrderService.class.getName().hashCode();
    // Handed back to the listener once the server confirms the change
    private Boolean approved;

    public ApproveOrderService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void approve(Long orderId, Boolean isApproved) {
        // Stored before the call is sent because handleResponse reads it later. A second approve()
        // before the first reply replaces it, so the listener gets the latest decision.
        this.approved = isApproved;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        ApproveDisapproveDTO approve = new ApproveDisapproveDTO();
        approve.setId(orderId);
        // The flag is sent as given, including null; no default is applied here.
        approve.setIsApproved(isApproved);
        Call<BaseApproveResponse> responseCall = retrofit.create(ChemistOrderApi.class).approveOrder(approve);
        startProgressDialog();
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onResponse(Response<BaseApproveResponse> response) {
                // Dismissed before the reply is handled so it closes on every path.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure sends only an ApiException, never the stored decision.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
                }
            }
        });
    }

    private void handleResponse(BaseApproveResponse response) {
        try {
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            // Data with a false success flag is treated like missing details: an error dialog is
            // shown and an ApiException is reported instead of the decision.
            if (!data.getSuccess()) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(approved, responseId));
            }
        } catch (Exception e) {
            // Shows the message, then still tells the listener, so it is not left waiting for a
            // decision that will not come.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }
}
