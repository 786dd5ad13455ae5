/*
 * Fetches the details of one order by id from OrderApi.getOrderDetails and passes the data block
 * to the ResponseListener. fetchOrderDetails opens a progress dialog, records the call's name and
 * sends the request with g; the callback closes the dialog whatever the outcome. On a response,
 * handleOrderDetailsResponse runs the base check and insists on non-null data. Any failure there,
 * or a network failure, reports an ApiException, and failures in handling also show an error
 * dialog.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.response.AlphaOrderDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

import app.menu.RetrofitProvider;

import app.invoice.api.OrderApi;

/**
 * Service to get order details for a given order id
 *
 */
public class OrderDetailsService extends BaseRetrofitService {
    /**
     * Custom request code
     */
    public static Integer requestCode = OrderDetailsService.class.getName().hashCode();

    public OrderDetailsService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Handles {@link AlphaOrderDetailsResponse} from server.
     *
     * @param response Response from online server
     */
    private void handleOrderDetailsResponse(AlphaOrderDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);

            // get data if any
            if (response.getData() == null) {
                // An answer without data is treated as a failure, so the listener never receives a
                // null payload as a success.
                throw new MissingDataException(apiName, "Data");
            }

            if (retrofitResponseListener != null) {
                // getData is read a second time here; it is the same data just checked for null.
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(
                                response.getData(),
                                requestCode));
            }
        } catch (Exception ex) {
            String msg = ex.getMessage();
            // The dialog shows the exception's own message, such as the MissingDataException
            // raised above.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, msg);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * Get order details
     */
    public void fetchOrderDetails(Long id) {
        // The id is not checked for null and is sent to getOrderDetails as given.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        Call<AlphaOrderDetailsResponse> apiCall = retrofit.create(OrderApi.class).getOrderDetails(id);
        startProgressDialog();
        // The name is set before sending because the handler uses apiName when it raises
        // MissingDataException.
        setApiName(apiCall);
        apiCall.enqueue(
                new RetrofitCallback<AlphaOrderDetailsResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(Response<AlphaOrderDetailsResponse> response) {
                        stopProgressDialog();
                        handleOrderDetailsResponse(response.body());
                    }
                });
    }
}
