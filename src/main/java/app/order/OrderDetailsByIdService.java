/*
 * Loads one order by its id and delivers the OrderDTO to the listener. fetchDetails() asks
 * ChemistOrderApi for the order and keeps a progress dialog open until the callback runs. handleResponse
 * requires both the data wrapper and the order inside it. On any failure the listener gets an
 * ApiException under responseId, and validation failures also show an error dialog. The only
 * difference from OrderDetailsService is that it sends an id, not an OrderDTO.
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

public class OrderDetailsByIdService extends BaseRetrofitService {

    public static Integer responseId = OrderDetailsByIdService.class.getName().hashCode();

    public OrderDetailsByIdService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void fetchDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        // The id is passed as given; unlike the DTO-based services, a null is not replaced here.
        Call<OrderDetailsResponse> responseCall = retrofit.create(ChemistOrderApi.class).getOrderById(id);
        startProgressDialog();
        // Recorded before the callback is attached so error messages can name this API.
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<OrderDetailsResponse>(context) {
            @Override
            public void onResponse(Response<OrderDetailsResponse> response) {
                // Closed before the reply is checked so it goes away on both outcomes.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure yields only an ApiException, with no dialog from this
                // override.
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
            // A reply that has data but no order is an error and is reported as missing Details.
            if (order == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                // Only the order is delivered, not the surrounding response data.
                retrofitResponseListener.onApiResponse(new ApiResponse(order, responseId));
            }
        } catch (Exception e) {
            // Shows the message, then still reports an ApiException so the caller always hears
            // back.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }

}
