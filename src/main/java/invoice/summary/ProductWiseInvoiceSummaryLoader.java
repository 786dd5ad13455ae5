/*
 * Fetches a product-wise invoice summary for an InvoiceSummaryRequest and returns the list of
 * ProductWiseInvoiceSummaryDto through the ResponseListener. load asks RetrofitProvider for an
 * InvoiceSummaryApi service, creates the call, starts the progress dialog, sets apiName from the call and
 * attaches a callback. On a response, handleResponse validates the base fields and the data before
 * delivery. Network failure and validation failure both end with an ApiException tagged by
 * requestCode.
 */
package invoice.summary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.InvoiceSummaryApi;

import util.DialogUtils;

public class ProductWiseInvoiceSummaryLoader extends BaseRetrofitService {
    /**
     * This tag comes from the hash code of the class name and is the same in every ApiResponse
     * this class sends, success or failure.
     */
    public static Integer requestCode = ProductWiseInvoiceSummaryLoader.class.getName().hashCode();

    public ProductWiseInvoiceSummaryLoader(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void load(InvoiceSummaryRequest requestParam) {
        InvoiceSummaryApi service =
                RetrofitProvider.getRetrofit(context).create(InvoiceSummaryApi.class);
        Call<ProductWiseInvoiceSummaryResponse> call = service.getProductWiseInvoiceSummary(requestParam);
        startProgressDialog();
        // apiName has to be set here, before any response arrives, because the missing-data error
        // below names it.
        setApiName(call);
        call.enqueue(new RetrofitCallback<ProductWiseInvoiceSummaryResponse>(context) {
            @Override
            public void onResponse(Response<ProductWiseInvoiceSummaryResponse> response) {
                stopProgressDialog();
                ProductWiseInvoiceSummaryResponse productWiseInvoiceSummaryResponse = response.body();
                handleResponse(productWiseInvoiceSummaryResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                // The failure is reported without the Throwable and without a dialog, unlike the
                // validation failures in handleResponse.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(ProductWiseInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            ProductWiseInvoiceSummaryResponseData data = response.getData();
            // A missing data object is turned into an exception, so it follows the same error path
            // as a failed base check.
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Listeners get the list reference exactly as returned, and it can be null or empty.
            List<ProductWiseInvoiceSummaryDto> list = data.getList();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            // If the listener itself throws during the success call, the error also comes here,
            // and the listener is called again with an ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
