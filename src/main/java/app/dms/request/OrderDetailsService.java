/*
 * Fetches one order's details by id and delivers the response's data object to a ResponseListener
 * under this class's requestCode. loadOrder shows a progress dialog and registers a callback that
 * hides it and hands the body to handleResponse. handleResponse checks the body with
 * handleBaseMicroServiceResponse and rejects a null data field. Any exception there shows an error
 * dialog and sends the listener an ApiException instead. A transport failure sends the
 * ApiException without showing a dialog.
 */
package app.dms.request;

import android.content.Context;

import com.dalveno.generic.response.DmsOrderDetailsResponse;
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

import app.invoice.api.DmsOrderApi;

import exception.MissingDataException;

import util.DialogUtils;

public class OrderDetailsService extends BaseRetrofitService {

    public static Integer requestCode = OrderDetailsService.class.getName().hashCode();

    public OrderDetailsService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleResponse(DmsOrderDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * orderId is passed to getOrderDetails unchecked, unlike ApproveOrderService, which returns
     * early on a null id.
     */
    public void loadOrder(Long orderId) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DmsOrderApi orderApi = retrofit.create(DmsOrderApi.class);
        Call<DmsOrderDetailsResponse> call = orderApi.getOrderDetails(orderId);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DmsOrderDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<DmsOrderDetailsResponse> response) {
                // The dialog is dismissed before handling, so it is closed on the success path and
                // on the validation-error path alike.
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
