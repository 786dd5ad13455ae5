/*
 * Fetches today's order count and amount from the microservice API, choosing the endpoint by a
 * type code, and hands the resulting DTO to the listener. fetchCountAndAmount stores the type in
 * countType before the call starts. When the reply arrives, handleCountAndAmountResponse writes
 * that same value into the DTO, so the listener can tell which kind of figure it received.
 * Transport failures give the listener an ApiException, and a bad body also shows an error dialog.
 */
package order;

import android.content.Context;

import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;
import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountRequest;
import com.dalveno.generic.response.DmsOrderCountAndAmountResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.invoice.api.DmsOrderApi;

import util.DateUtils;
import util.DialogUtils;

public class OrderCountAndAmountFetcher extends BaseRetrofitService {

    public static Integer requestId = Integer.valueOf(OrderCountAndAmountFetcher.class.getName().hashCode());
    /**
     * Holds the type of the most recent fetch; the response handler reads it when the reply
     * arrives, not when the request was sent.
     */
    private int countType;

    public OrderCountAndAmountFetcher(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleCountAndAmountResponse(DmsOrderCountAndAmountResponse countAndAmountResponse) {
        try {
            this.handleBaseMicroServiceResponse(countAndAmountResponse);
            DmsOrderCountAndAmountDTO countAndAmount = countAndAmountResponse.getData();
            if (countAndAmount == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Copies the requested type onto the DTO. For example, a call made with type 1 yields
            // a DTO whose type is 1 and whose figures came from getAverageCountAndAmount.
            countAndAmount.setType(countType);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(countAndAmount, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void fetchCountAndAmount(int type) {
        this.countType = type;
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        DmsOrderCountAndAmountRequest countAndAmountRequest = new DmsOrderCountAndAmountRequest();
        countAndAmountRequest.setDate(DateUtils.formatDate(Calendar.getInstance()));
        DmsOrderApi order = retrofit.create(DmsOrderApi.class);
        Call<DmsOrderCountAndAmountResponse> countAndAmountResponseApiCall = null;
        // Type 0 asks for pending figures and type 1 for average figures, both for today's date as
        // formatted by DateUtils. Any other value leaves the call null, and the null check below
        // then skips registering a callback.
        if (type == 0) {
            countAndAmountResponseApiCall = order.getPendingCountAndAmount(DateUtils.formatDate(Calendar.getInstance()));
        } else if (type == 1) {
            countAndAmountResponseApiCall = order.getAverageCountAndAmount(DateUtils.formatDate(Calendar.getInstance()));
        }
        startProgressDialog();
        setApiName(countAndAmountResponseApiCall);
        if (countAndAmountResponseApiCall != null) {
            countAndAmountResponseApiCall.enqueue(new RetrofitCallback<DmsOrderCountAndAmountResponse>(context) {
                @Override
                public void onFailure(Throwable t) {
                    stopProgressDialog();
                    if (retrofitResponseListener != null) {
                        retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                    }
                }

                @Override
                public void onResponse(Response<DmsOrderCountAndAmountResponse> response) {
                    stopProgressDialog();
                    handleCountAndAmountResponse(response.body());
                }
            });
        }
    }
}
