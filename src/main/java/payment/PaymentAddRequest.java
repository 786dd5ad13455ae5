/*
 * Sends a new payment to the server and reports back the id the server assigned to it. addPayment
 * opens a progress dialog and starts the asynchronous call. The reply flows into handleResponse,
 * which checks that the data block and the id are both present before passing the id, as a Long,
 * to the listener. A missing piece or any thrown exception shows an error dialog and sends an
 * ApiException. A network failure sends the ApiException without a dialog, and every response is
 * tagged with requestCode.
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

public class PaymentAddRequest extends BaseRetrofitService {

    public static Integer requestCode = PaymentAddRequest.class.getName().hashCode();

    public PaymentAddRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A reply counts as success only when it carries a non-null id. An absent data block is
     * reported as missing Data, and a null id as missing Details.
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
     * The PaymentDTO is sent exactly as given; nothing here checks its fields before the call.
     */
    public void addPayment(PaymentDTO payment) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi paymentApi = retrofit.create(PaymentApi.class);
        Call<BaseAddResponse> call = paymentApi.addPayment(payment);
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
