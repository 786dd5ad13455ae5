/*
 * Asks the microservice order API to price an order before it is placed and passes the returned
 * PricePreviewDto to the listener. fetchPricePreview sends the request with the current token and
 * opens the progress dialog. The callback closes the dialog, then handlePricePreviewResponse
 * validates the body. The listener gets either the preview or an ApiException, always tagged with
 * requestId, and a bad body also raises an error dialog.
 */
package order;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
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
import app.menu.TokenProvider;

import app.invoice.api.ChemistOrderApi;

import util.DialogUtils;

public class OrderPricePreviewFetcher extends BaseRetrofitService {
    public static Integer requestId = Integer.valueOf(OrderPricePreviewFetcher.class.getName().hashCode());

    public OrderPricePreviewFetcher(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Only the data block is checked here; the preview object is forwarded as received, without
     * looking at its fields. Any exception from the base check or the null check becomes the error
     * dialog and an ApiException.
     */
    private void handlePricePreviewResponse(OrderCalculatePriceResponse orderCalculatePriceResponse) {
        try {
            this.handleBaseMicroServiceResponse(orderCalculatePriceResponse);
            PricePreviewDto pricePreview = orderCalculatePriceResponse.getData();
            if (pricePreview == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(pricePreview, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    public void fetchPricePreview(OrderPreviewRequest orderPreviewRequest) {
        // A null request returns before any client is built or dialog shown, so the listener hears
        // nothing at all for that call.
        if (orderPreviewRequest == null) {
            return;
        }
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        Call<OrderCalculatePriceResponse> pricePreviewApiCall = retrofit.create(ChemistOrderApi.class).calculatePrice(TokenProvider.getToken(context), orderPreviewRequest);
        startProgressDialog();
        setApiName(pricePreviewApiCall);
        pricePreviewApiCall.enqueue(new RetrofitCallback<OrderCalculatePriceResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failures reach the listener without any dialog, unlike body errors,
                // which also show a message.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<OrderCalculatePriceResponse> response) {
                stopProgressDialog();
                handlePricePreviewResponse(response.body());
            }
        });
    }
}
