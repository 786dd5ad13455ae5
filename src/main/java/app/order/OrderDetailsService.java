/*
 * Loads full details for an order described by an OrderDTO and delivers the returned OrderDTO to
 * the listener. fetchDetails() posts the DTO and keeps a progress dialog open until the callback
 * runs. handleResponse requires the data wrapper and the order inside it. Any failure reaches the
 * listener as an ApiException under responseId, and failed checks show an error dialog as well.
 * OrderDetailsByIdService does the same with a bare id.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderDetailsResponseData;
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

public class OrderDetailsService extends BaseRetrofitService {

    public static Integer responseId = OrderDetailsService.class.getName().hashCode();

    public OrderDetailsService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void fetchDetails(OrderDTO orderDTO) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null DTO is swapped for an empty one, so the request always carries a body.
        OrderDTO order = orderDTO == null ? new OrderDTO(): orderDTO;
        Call<OrderDetailsResponse> responseCall = retrofit.create(ChemistOrderApi.class).getOrderDetails(order);
        startProgressDialog();
        // Recorded before the callback is attached so error messages can name this API.
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<OrderDetailsResponse>(context) {
            @Override
            public void onResponse(Response<OrderDetailsResponse> response) {
                // Closed before the reply is checked so the dialog ends on both outcomes.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure gives the listener only an ApiException; this override shows
                // no dialog.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
                }
            }
        });

    }

    private void handleResponse(OrderDetailsResponse response) {
        try {
            handleBaseResponse(response);
            OrderDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            OrderDTO order = data.getOrder();
            // Data without an order counts as missing Details and is not delivered.
            if (order == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // The listener receives the order from the reply, not the DTO that was sent.
                retrofitResponseListener.onApiResponse(new ApiResponse(order, responseId));
            }
        } catch (Exception e) {
            // Shows the message, then still notifies the listener so the caller always hears back.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }
}
