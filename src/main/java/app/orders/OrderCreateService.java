/*
 * Creates an order through OrderApi.createOrder and reports the id the server gives it.
 * createOrder does nothing for a null order; otherwise it shows a progress dialog, records the
 * call's name, and sends the request with g. The response handler requires the base check to pass,
 * then requires a data block and an id inside it, and hands that id to the listener. Network
 * failures and handling failures both end with an ApiException for the listener, and handling
 * failures also show the message in an error dialog.
 */
package app.orders;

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

import exception.MissingDataException;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import util.DialogUtils;

import app.menu.RetrofitProvider;

import app.invoice.api.OrderApi;

/**
 * Service to create order
 *
 */
public class OrderCreateService extends BaseRetrofitService {

    /**
     * Custom request code
     */
    public static Integer requestCode = OrderCreateService.class.getName().hashCode();

    public OrderCreateService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * Handles {@link BaseMicroServiceAddResponse} from server.
     *
     * @param response Response from online server
     */
    private void handleCreateResponse(BaseMicroServiceAddResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            // get data if any
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) {
                // Labelled "Data" when the data block itself is missing, and "Details" below when
                // the block has no id, so the two cases can be told apart in the dialog.
                throw new MissingDataException(apiName, "Data");
            }

            // get details if any
            Long id = data.getId();
            if (id == null) {
                throw new MissingDataException(apiName, "Details");
            }

            if (retrofitResponseListener != null) {
                // The listener receives the created order's id, tagged with this service's request
                // code.
                retrofitResponseListener.onApiResponse(new ApiResponse(id, requestCode));
            }
        } catch (Exception ex) {
            // Any exception from the steps above ends up here, including the MissingDataException
            // cases, and the listener is told through an ApiException.
            String msg = ex.getMessage();
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, msg);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * Create order
     */
    public void createOrder(OrderRequest order) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The null check comes after the Retrofit instance is obtained but before any dialog or
        // request, so a null order produces no dialog and no result.
        if (order == null) return;
        Call<BaseMicroServiceAddResponse> apiCall =
                retrofit.create(OrderApi.class).createOrder(order);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(
                new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // A failed call only closes the dialog and reports an ApiException; no
                        // error dialog is shown on this path.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(
                            Response<BaseMicroServiceAddResponse> response) {
                        stopProgressDialog();
                        handleCreateResponse(response.body());
                    }
                });
    }
}
