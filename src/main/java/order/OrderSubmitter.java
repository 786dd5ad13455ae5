/*
 * Sends an order to the microservice order API and reports the new order's id to the listener
 * given at construction. submit builds the call with the current token, opens the progress dialog
 * and registers a callback. The callback closes the dialog before anything else, then
 * handleSubmitResponse checks the body. Every outcome reaches the listener as one ApiResponse
 * tagged with requestId: the id on success, or an ApiException on transport failure or a bad body,
 * and a bad body is also shown in an error dialog.
 */
package order;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ChemistOrderApi;
import app.menu.RetrofitProvider;
import app.menu.TokenProvider;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

public class OrderSubmitter extends BaseRetrofitService {
    /**
     * Derived from the class name, so every instance tags its responses with the same value,
     * letting a listener shared by several of these services tell which one replied.
     */
    public static Integer requestId = Integer.valueOf(OrderSubmitter.class.getName().hashCode());

    public OrderSubmitter(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Runs inside the response callback after the progress dialog is closed. If the base check
     * throws, or the data block or the id is null, control lands in the catch, which turns the
     * problem into one error dialog plus an ApiException for the listener.
     */
    private void handleSubmitResponse(BaseMicroServiceAddResponse response) {
        try {
            this.handleBaseMicroServiceResponse(response);
            BaseMicroServiceAddResponseData content = response.getData();
            if (content == null) {
                throw new MissingDataException(apiName, "Data");
            }
            Long id = content.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void submit(OrderRequest orderRequest) {
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        if (orderRequest == null) {
            return;
        }
        Call<BaseMicroServiceAddResponse> orderRequestApiCall = retrofit.create(ChemistOrderApi.class).addOrder(TokenProvider.getToken(context), orderRequest);
        startProgressDialog();
        this.setApiName(orderRequestApiCall);
        orderRequestApiCall.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                stopProgressDialog();
                handleSubmitResponse(response.body());
            }
        });
    }
}
