/*
 * Posts a new sales return that carries invoice details to the microservice and reports the
 * server-assigned id. submitAddReturnWithInvoice does nothing for a null request. Otherwise it
 * opens a progress dialog and enqueues the call, and the callback closes the dialog before passing
 * the body to handleAddReturnWithInvoiceResponse. That handler accepts the response only if the
 * microservice check passes and a data block with a non-null id is present. It then reports the
 * Long id or an ApiException under requestCode.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.dto.dms.AddReturnWithInvoiceRequest;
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

/** Submits a new sales return with invoice to the server. */
public class AddReturnWithInvoiceTask extends BaseRetrofitService {
    /**
     * Hash of this class's full name, identical on every run, and carried on both the success and
     * the error response.
     */
    public static Integer requestCode = AddReturnWithInvoiceTask.class.getName().hashCode();

    public AddReturnWithInvoiceTask(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Validation stops at the first failure: the microservice check, then the data block ("Data"),
     * then the id ("Details"). The catch shows the exception message in a dialog and still informs
     * the listener with an ApiException.
     */
    private void handleAddReturnWithInvoiceResponse(BaseMicroServiceAddResponse response) {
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

    /** submit sales return with invoice request to server */
    public void submitAddReturnWithInvoice(AddReturnWithInvoiceRequest dto) {
        // create the Api
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);

        // check the parameters
        if (dto == null) return;

        // Only a non-null dto gets here. For a null one the method has already returned without
        // opening the dialog or calling the listener, so the caller hears nothing.
        SalesReturnApi api = retrofit.create(SalesReturnApi.class);
        // create the API-call
        Call<BaseMicroServiceAddResponse> call = api.addReturnWithInvoice(dto);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // Naming the call before enqueue lets the handler's exceptions mention it. The progress
        // dialog started above is closed as the first step of either callback.
        call.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // stop progress dialog
                stopProgressDialog();
                // notify observer - request failed
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            // No null check on the body here; a null body throws inside the handler's try and is
            // reported as a failure.
            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                // stop progress dialog
                stopProgressDialog();
                // process the response
                handleAddReturnWithInvoiceResponse(response.body());
            }
        });
    }
}
