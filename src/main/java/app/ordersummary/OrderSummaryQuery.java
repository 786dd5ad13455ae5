/*
 * Does the same work as OrderSummaryFetcher, but its call goes to ChemistOrderApi.queryOrderSummary on
 * the microservice Retrofit instance. fetch dispatches the request under a progress dialog, and
 * handleResponse checks the body before handing the summary list to the listener. Every path
 * reports through one ApiResponse tagged with requestCode. A failed call or a bad body yields an
 * ApiException instead of data.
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

public class OrderSummaryQuery extends BaseRetrofitService {
    /**
     * This is derived from the class name, so it differs by name from OrderSummaryFetcher's tag
     * even though both carry the same response type.
     */
    public static Integer requestCode = OrderSummaryQuery.class.getName().hashCode();

    public OrderSummaryQuery(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(DmsOrderSummaryResponse response) {
        try {
            // Any exception from this base check skips the data steps and lands in the catch
            // below.
            handleBaseMicroServiceResponse(response);
            DmsOrderSummaryResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // getList() is passed through unchecked, so a null list is delivered as a successful
            // payload.
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(data.getList(), requestCode));
        } catch (Exception e) {
            // e.getMessage() may be null for some exceptions. The listener is still notified
            // afterwards either way.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }


    public void fetch(OrderSummaryRequestDto dto) {
        // A null request is ignored silently, with no dialog and no listener callback.
        if(dto == null) return;
        Call<DmsOrderSummaryResponse> call = RetrofitProvider.getMicroServiceRetrofit(context).create(ChemistOrderApi.class).queryOrderSummary(dto);
        startProgressDialog();
        // The call is given to setApiName before the callback is attached. handleResponse later
        // passes apiName into MissingDataException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<DmsOrderSummaryResponse>(context) {
            @Override
            public void onResponse(Response<DmsOrderSummaryResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // The dialog is closed before reporting, as in onResponse, so no progress dialog
                // stays open after either outcome.
                stopProgressDialog();
                if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
