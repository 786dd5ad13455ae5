/*
 * Sends an order to the save call of ChemistOrderApi and reports whether the server accepted it. save()
 * posts the order and keeps a progress dialog open until the callback runs. handleResponse checks
 * the reply and sends Boolean.TRUE on success. Every error, from the transport or from validation,
 * reaches the listener as an ApiException tagged with responseId, and validation errors also show
 * a dialog.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderAddResponseData;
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

public class OrderSaveService extends BaseRetrofitService {

    public static Integer responseId = OrderSaveService.class.getName().hashCode();

    public OrderSaveService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void save(OrderDTO orderDTO){
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null argument is replaced with an empty OrderDTO, so a body is always sent and the
        // server decides what to reject.
        OrderDTO data = orderDTO == null ? new OrderDTO(): orderDTO;
        Call<OrderAddResponse> responseCall = retrofit.create(ChemistOrderApi.class).saveOrder(data);
        startProgressDialog();
        // Recorded before the callback is attached so MissingDataException messages can name this
        // API.
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<OrderAddResponse>(context) {
            @Override
            public void onResponse(Response<OrderAddResponse> response) {
                // Closed before handleResponse so the dialog goes away whatever the outcome.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure reports only an ApiException; this override shows no dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
                }
            }
        });
    }

    private void handleResponse(OrderAddResponse response) {
        try{
            handleBaseResponse(response);
            OrderAddResponseData data = response.getData();
            if(data == null){
                throw new MissingDataException(this.apiName,"Data");
            }
            // Success needs at least one of id or idList. For example, id 42 with idList null
            // passes, while both null raises the Details error. The ids themselves are not passed
            // on; the listener only gets TRUE.
            if (data.getId() == null && data.getIdList() == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if(retrofitResponseListener != null){
                retrofitResponseListener.onApiResponse(new ApiResponse(Boolean.TRUE,responseId));
            }
        } catch (Exception e) {
            // Shows the message, then still notifies the listener so every save ends with a
            // listener call.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }
}
