/*
 * Submits an order through the submit call of ChemistOrderApi and reports acceptance to the listener.
 * The flow matches OrderSaveService: submit() posts the order and keeps a progress dialog open
 * until the callback runs, and handleResponse sends Boolean.TRUE once the reply carries an id or
 * an id list. Transport failures and failed checks both reach the listener as an ApiException
 * tagged with responseId. Failed checks also show an error dialog first.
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

public class OrderSubmitService extends BaseRetrofitService {

    public static Integer responseId = OrderSubmitService.class.getName().hashCode();

    public OrderSubmitService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void submit(OrderDTO order) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // A null order becomes an empty OrderDTO, so a body is always posted and the server
        // decides whether it is valid.
        OrderDTO data = order == null ? new OrderDTO() : order;
        Call<OrderAddResponse> responseCall = retrofit.create(ChemistOrderApi.class).submitOrder(data);
        startProgressDialog();
        // Set before the callback is attached so apiName is available for MissingDataException
        // messages.
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<OrderAddResponse>(context) {
            @Override
            public void onResponse(Response<OrderAddResponse> response) {
                // Dismissed first, so the progress dialog never stays open after the reply is
                // handled.
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure reports only an ApiException; this override shows no dialog.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
                }
            }
        });
    }

    private void handleResponse(OrderAddResponse response) {
        try {
            handleBaseResponse(response);
            OrderAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            // Either id or idList is enough. For example, idList [7, 8] with id null passes, and
            // both null is the Details error. Neither value is forwarded.
            if (data.getId() == null && data.getIdList() == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(Boolean.TRUE, responseId));
            }
        } catch (Exception e) {
            // Shows the error text, then still notifies the listener so the submit always ends
            // with a callback.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }

}
