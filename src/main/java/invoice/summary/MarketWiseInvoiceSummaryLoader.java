/*
 * Loads a market-wise invoice summary for an InvoiceSummaryRequest and delivers the list of
 * MarketWiseInvoiceSummaryDto to the ResponseListener. load builds the call from the InvoiceSummaryApi
 * service, shows the progress dialog, sets the api name and registers a RetrofitCallback. The
 * callback always dismisses the dialog before it hands off to handleResponse or reports an
 * ApiException. Each ApiResponse sent out is tagged with requestCode, whether it succeeded or
 * failed.
 */
package invoice.summary;

import android.content.Context;

import com.dalveno.generic.dto.dms.MarketWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponseData;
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

public class MarketWiseInvoiceSummaryLoader extends BaseRetrofitService {
    /**
     * The value is the hash code of this class's full name, which lets a listener tell market-wise
     * results from those of other loaders.
     */
    public static Integer requestCode = MarketWiseInvoiceSummaryLoader.class.getName().hashCode();

    public MarketWiseInvoiceSummaryLoader(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void load(InvoiceSummaryRequest requestParam) {
        InvoiceSummaryApi service =
                RetrofitProvider.getRetrofit(context).create(InvoiceSummaryApi.class);
        Call<MarketWiseInvoiceSummaryResponse> call = service.getMarketWiseInvoiceSummary(requestParam);
        // The dialog is opened before the callback exists, so either callback branch can close it.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketWiseInvoiceSummaryResponse>(context) {
            @Override
            public void onResponse(Response<MarketWiseInvoiceSummaryResponse> response) {
                stopProgressDialog();
                MarketWiseInvoiceSummaryResponse marketWiseInvoiceSummaryResponse = response.body();
                handleResponse(marketWiseInvoiceSummaryResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(MarketWiseInvoiceSummaryResponse response) {
        try {
            // Any exception this base check throws skips delivery and lands in the catch block,
            // like a missing data object does.
            handleBaseMicroServiceResponse(response);
            MarketWiseInvoiceSummaryResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // The list is not checked, so listeners must cope with an empty or null list.
            List<MarketWiseInvoiceSummaryDto> list = data.getList();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            // The error is shown to the user with the exception message, and the listener is also
            // notified so it does not wait forever for a result.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
