/*
 * Approves or disapproves one payment by id and tells the listener which decision went through.
 * approvePayment stores the requested decision in approved, builds an ApproveDisapproveDTO and
 * starts the call. handleResponse then requires a data block whose success flag is set. On success
 * the listener receives the stored Boolean rather than anything from the reply, so the caller
 * learns which decision it was. Failed calls and unsuccessful replies come back as an ApiException
 * tagged with requestCode.
 */
package payment;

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

import api.PaymentApi;

import util.DialogUtils;

public class PaymentApproveRequest extends BaseRetrofitService {

    public static Integer requestCode = PaymentApproveRequest.class.getName().hashCode();
    /**
     * Written at the start of each approvePayment call and read when that call's reply arrives. A
     * second call on the same instance before the first replies overwrites it.
     */
    private Boolean approved;

    public PaymentApproveRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(BaseApproveResponse body) {
        try {
            handleBaseResponse(body);
            BaseApproveResponseData data = body.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // A success flag of false is treated like missing data, so it ends in the error dialog
            // and an ApiException instead of a result.
            if (!data.getSuccess()) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(approved, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void approvePayment(Long id, Boolean approve) {
        this.approved = approve;
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        ApproveDisapproveDTO item = new ApproveDisapproveDTO();
        item.setId(id);
        // Approval and disapproval both go through the same endpoint and DTO, told apart only by
        // this flag.
        item.setIsApproved(approve);
        Call<BaseApproveResponse> call = paymentApi.approvePayment(item);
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
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
