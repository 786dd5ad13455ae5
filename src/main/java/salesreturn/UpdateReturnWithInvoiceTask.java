/*
 * Sends an update to a sales return that carries invoice details to the microservice and reports
 * the id from the response. submitUpdateReturnWithInvoice returns at once for a null request.
 * Otherwise it opens a progress dialog and enqueues the call. The callback closes the dialog and
 * gives the body to handleUpdateReturnWithInvoiceResponse, which accepts it only after the
 * microservice check passes and a non-null id is found in the data block. The listener then
 * receives the Long id or an ApiException under requestCode.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.dto.dms.UpdateReturnWithInvoiceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.SalesReturnApi;

import util.DialogUtils;

/** Submits an update of a sales return with invoice to the server. */
public class UpdateReturnWithInvoiceTask extends BaseRetrofitService {
    /**
     * Hash of this class's fully qualified name; the same value tags the id response and the error
     * response, on every run.
     */
    public static Integer requestCode = UpdateReturnWithInvoiceTask.class.getName().hashCode();

    public UpdateReturnWithInvoiceTask(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Fails at the first missing piece: the microservice check, then the data block ("Data"), then
     * the id ("Details"). The catch shows the exception message and still notifies the listener,
     * so a null body is reported too.
     */
    private void handleUpdateReturnWithInvoiceResponse(BaseMicroServiceAddResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            BaseMicroServiceAddResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            Long serverId = data.getId();
            if (serverId == null) throw new MissingDataException(apiName, "Details");

            // notify observer - data received
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(serverId, requestCode));
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify observer - request failed
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /** submit sales return update with invoice request to server */
    public void submitUpdateReturnWithInvoice(UpdateReturnWithInvoiceRequest dto) {
        // create the Api
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);

        // check the parameters
        if (dto == null) return;

        // Only a non-null dto reaches the API call. A null one returned above before the dialog
        // was opened, and the listener is never called for it.
        SalesReturnApi api = retrofit.create(SalesReturnApi.class);
        // create the API-call
        Call<BaseMicroServiceAddResponse> call = api.updateReturnWithInvoice(dto);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // The call is named before it is enqueued so the handler's exceptions can mention it. Each
        // callback stops the progress dialog before doing anything else.
        call.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // stop progress dialog
                stopProgressDialog();
                // notify observer - request failed
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            // A null body is passed through and then reported as an error by the handler's catch.
            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                // stop progress dialog
                stopProgressDialog();
                // process the response
                handleUpdateReturnWithInvoiceResponse(response.body());
            }
        });
    }
}
