/*
 * Fetches the list of active invoice types and delivers it to a ResponseListener under this
 * class's requestCode. request() builds an InvoiceTypeListRequest with active set to true, shows a
 * progress dialog, records the API name and registers a callback. The callback hides the dialog
 * and passes the body to handleResponse, which checks it with handleBaseMicroServiceResponse and
 * rejects a null data object. Any exception there shows an error dialog and sends an ApiException
 * instead.
 */
package app.dms.request;

import android.content.Context;

import com.dalveno.generic.dto.dms.InvoiceTypeListDto;
import com.dalveno.generic.dto.dms.InvoiceTypeListRequest;
import com.dalveno.generic.response.InvoiceTypeListResponse;
import com.dalveno.generic.response.InvoiceTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import app.menu.RetrofitProvider;

import app.invoice.api.InvoiceTypeApi;

import exception.MissingDataException;

import util.DialogUtils;

public class InvoiceTypeListService extends BaseRetrofitService {
    public static Integer requestCode = InvoiceTypeListService.class.getName().hashCode();

    public InvoiceTypeListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleResponse(InvoiceTypeListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            InvoiceTypeListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }

            // Unlike the other list services, the list itself is not null-checked, so a null list
            // reaches the listener as the payload of a normal response.
            List<InvoiceTypeListDto> list = data.getList();

            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        InvoiceTypeApi invoiceTypeApi = retrofit.create(InvoiceTypeApi.class);
        InvoiceTypeListRequest invoiceTypeListRequest = new InvoiceTypeListRequest();
        // Only active types are requested. No paging fields are set on this request, unlike the
        // order and invoice list searches.
        invoiceTypeListRequest.setActive(Boolean.TRUE);
        Call<InvoiceTypeListResponse> call = invoiceTypeApi.getInvoiceTypeList(invoiceTypeListRequest);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<InvoiceTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // On a transport failure the listener gets an ApiException, and no dialog is shown
                // here.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<InvoiceTypeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
