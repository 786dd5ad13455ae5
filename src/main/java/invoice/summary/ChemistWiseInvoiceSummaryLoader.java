/*
 * Requests a chemist-wise invoice summary for an InvoiceSummaryRequest and passes the resulting
 * list of ChemistWiseInvoiceSummaryDto to the ResponseListener given to the constructor. load gets
 * an InvoiceSummaryApi service from RetrofitProvider, starts the progress dialog, records the api name and
 * registers a callback. Both callback branches close the dialog first. A response is checked by
 * handleResponse before delivery, and any failure reaches the listener as an ApiException.
 */
package invoice.summary;

import android.content.Context;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ChemistWiseInvoiceSummaryDto;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponseData;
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

public class ChemistWiseInvoiceSummaryLoader extends BaseRetrofitService {
    /**
     * Set from the hash code of the fully qualified class name, so this loader's ApiResponse
     * objects carry their own tag. A listener shared by several loaders can compare against this
     * public static value.
     */
    public static Integer requestCode = ChemistWiseInvoiceSummaryLoader.class.getName().hashCode();

    public ChemistWiseInvoiceSummaryLoader(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void load(InvoiceSummaryRequest requestParam) {
        InvoiceSummaryApi service =
                RetrofitProvider.getRetrofit(context).create(InvoiceSummaryApi.class);
        Call<ChemistWiseInvoiceSummaryResponse> call = service.getChemistWiseInvoiceSummary(requestParam);
        startProgressDialog();
        // This runs before the callback is registered because handleResponse puts apiName into the
        // MissingDataException message.
        setApiName(call);
        call.enqueue(new RetrofitCallback<ChemistWiseInvoiceSummaryResponse>(context) {
            @Override
            public void onResponse(Response<ChemistWiseInvoiceSummaryResponse> response) {
                stopProgressDialog();
                ChemistWiseInvoiceSummaryResponse chemistWiseInvoiceSummaryResponse = response.body();
                handleResponse(chemistWiseInvoiceSummaryResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                // The Throwable is discarded and no error dialog appears on this path, so the
                // listener only receives a bare ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }

    private void handleResponse(ChemistWiseInvoiceSummaryResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            ChemistWiseInvoiceSummaryResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Only data is null-checked, so the list is forwarded as is and may be empty or null.
            List<ChemistWiseInvoiceSummaryDto> list = data.getList();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            // This also catches an exception thrown by the listener during the success call, so
            // the listener can then be called a second time, with an ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
