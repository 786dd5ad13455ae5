/*
 * Submits a payment through the submit endpoint and reports the id returned in the reply. It takes
 * the same path as adding a payment: a progress dialog and an asynchronous call, then
 * handleResponse requires a data block and a non-null id. On success the listener gets that Long.
 * Any missing piece or exception instead shows an error dialog and sends an ApiException. A
 * network failure sends the ApiException without a dialog, and every response carries requestCode.
 */
package payment;

import android.content.Context;

import com.dalveno.generic.dto.PaymentDTO;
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

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.PaymentApi;

import util.DialogUtils;

public class PaymentSubmitRequest extends BaseRetrofitService {

    public static Integer requestCode = PaymentSubmitRequest.class.getName().hashCode();

    public PaymentSubmitRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The reply carries the same BaseAddResponse shape as an add, so success is judged only by a
     * non-null id. An absent data block becomes missing Data and a null id missing Details.
     */
    private void handleResponse(BaseAddResponse body) {
        try {
            handleBaseResponse(body);
            BaseAddResponseData data = body.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long id = data.getId();
            if (id == null) throw new MissingDataException(apiName, "Details");
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * The payment object goes out unchanged; no field is validated before the call.
     */
    public void submitPayment(PaymentDTO payment) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        // Only the endpoint differs from addPayment. The reply handling and the listener contract
        // are identical.
        Call<BaseAddResponse> call = paymentApi.submitPayment(payment);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseAddResponse>(context) {
            @Override
            public void onResponse(Response<BaseAddResponse> response) {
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
