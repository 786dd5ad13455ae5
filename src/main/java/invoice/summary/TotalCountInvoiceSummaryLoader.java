/*
 * Retrieves an invoice summary total for an InvoiceSummaryRequest through InvoiceSummaryApi's
 * getTotalCountOfInvoiceSummary and hands the TotalCountOfInvoiceSummaryDto itself, not a list, to
 * the ResponseListener. load opens the progress dialog, sets the api name, and registers a
 * callback that closes the dialog on both branches. handleResponse checks the base response and
 * the data before delivery. Errors reach the listener as an ApiException carrying requestCode.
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

public class TotalCountInvoiceSummaryLoader extends BaseRetrofitService {
    /**
     * The hash code of this class's full name identifies this loader's results to a listener that
     * serves several loaders.
     */
    public static Integer requestCode = TotalCountInvoiceSummaryLoader.class.getName().hashCode();

    public TotalCountInvoiceSummaryLoader(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void load(InvoiceSummaryRequest requestParam) {
        InvoiceSummaryApi service =
                RetrofitProvider.getRetrofit(context).create(InvoiceSummaryApi.class);
        // The endpoint is getTotalCountOfInvoiceSummary. TotalCountInvoiceSummaryFetcher uses
        // getTotalOfInvoiceSummary but returns the same response type.
        Call<TotalOfInvoiceSummaryResponse> call = service.getTotalCountOfInvoiceSummary(requestParam);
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
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    /**
     * A response must pass the base microservice check and contain non-null data, otherwise the
     * catch block below reports an error.
     */
    private void handleResponse(TotalOfInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            TotalCountOfInvoiceSummaryDto data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // The DTO is passed through unchanged, with no checks on its fields.
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            // An error dialog with the exception message is shown, then the listener receives an
            // ApiException so it always hears back once the response path finishes.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
