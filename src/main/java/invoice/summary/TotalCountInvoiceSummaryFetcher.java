/*
 * Calls InvoiceSummaryApi's getTotalOfInvoiceSummary for an InvoiceSummaryRequest and delivers the
 * resulting TotalCountOfInvoiceSummaryDto to the ResponseListener. It shares response and DTO
 * types with TotalCountInvoiceSummaryLoader but uses a different endpoint method and its own
 * requestCode. load shows the progress dialog, sets apiName and registers the callback.
 * handleResponse validates the result before delivery, and every failure becomes an ApiException.
 */
package invoice.summary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;
import com.dalveno.generic.response.TotalOfInvoiceSummaryResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.InvoiceSummaryApi;

import util.DialogUtils;

public class TotalCountInvoiceSummaryFetcher extends BaseRetrofitService {
    /**
     * Computed from this class's name, so a listener can tell this fetcher's replies apart from
     * TotalCountInvoiceSummaryLoader's, even though the payload types match.
     */
    public static Integer requestCode = TotalCountInvoiceSummaryFetcher.class.getName().hashCode();

    public TotalCountInvoiceSummaryFetcher(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void load(InvoiceSummaryRequest requestParam) {
        InvoiceSummaryApi service =
                RetrofitProvider.getRetrofit(context).create(InvoiceSummaryApi.class);
        // This endpoint differs from the loader's getTotalCountOfInvoiceSummary, so the two
        // classes cannot be swapped for each other.
        Call<TotalOfInvoiceSummaryResponse> call = service.getTotalOfInvoiceSummary(requestParam);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<TotalOfInvoiceSummaryResponse>(context) {
            @Override
            public void onResponse(Response<TotalOfInvoiceSummaryResponse> response) {
                stopProgressDialog();
                TotalOfInvoiceSummaryResponse totalOfInvoiceSummaryResponse = response.body();
                handleResponse(totalOfInvoiceSummaryResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                // Only the progress dialog is closed here. The user sees no error dialog, and the
                // listener gets an ApiException without the cause.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(TotalOfInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            // A null data object becomes a MissingDataException naming the apiName set in load,
            // and it is reported through the catch block.
            TotalCountOfInvoiceSummaryDto data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            // Exceptions thrown inside the listener's success call are caught here as well, so the
            // listener can then be called a second time, with an ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
