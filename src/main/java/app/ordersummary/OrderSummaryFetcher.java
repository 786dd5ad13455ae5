/*
 * Sends an order-summary request through ChemistOrderApi.fetchOrderSummary on the microservice Retrofit
 * instance and reports the result to one ResponseListener. fetch builds and dispatches the call
 * with a progress dialog showing. Each callback closes that dialog first. The body then goes to
 * handleResponse, and a transport failure goes to onFailure. Whatever reaches the listener is an
 * ApiResponse tagged with requestCode: the summary list on success, or a fresh ApiException
 * otherwise.
 */
package app.ordersummary;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.response.DmsOrderSummaryResponse;
import com.dalveno.generic.response.DmsOrderSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import app.invoice.api.ChemistOrderApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;
import retrofit2.Response;
import retrofit2.Call;

public class OrderSummaryFetcher extends BaseRetrofitService {
    /**
     * The tag comes from the fully qualified class name, so it is the same for every instance. A
     * listener shared by several services compares it to tell which one answered.
     */
    public static Integer requestCode = OrderSummaryFetcher.class.getName().hashCode();

    public OrderSummaryFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(DmsOrderSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            DmsOrderSummaryResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // The list is forwarded without a null check, so a data object carrying a null list
            // still counts as success.
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(data.getList(), requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }


    public void fetch(OrderSummaryRequestDto dto) {
        // A null request returns before any dialog or network work, and the listener is never
        // told.
        if(dto == null) return;
        Call<DmsOrderSummaryResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(ChemistOrderApi.class).fetchOrderSummary(dto);
        // The dialog opens before dispatch. Both callbacks stop it first, so it is gone before the
        // listener or the error dialog runs.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DmsOrderSummaryResponse>(context) {
            @Override
            public void onResponse(Response<DmsOrderSummaryResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // Only a bare ApiException is reported here, with no dialog shown by this
                // override. The Throwable's details are not passed on.
                if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
