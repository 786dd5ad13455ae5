/*
 * Sends an update to an existing sales return to the microservice and reports the id returned in
 * the response. submitUpdateReturn ignores a null request; otherwise it shows a progress dialog
 * and enqueues the call. The callback closes the dialog and passes the body to
 * handleUpdateReturnResponse. That handler runs the microservice check, requires a data block with
 * a non-null id, and notifies the listener with the Long id or an ApiException under requestCode.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.dto.dms.UpdateReturnRequest;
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

/** Submits an update of a sales return to the server. */
public class UpdateReturnTask extends BaseRetrofitService {
    /**
     * Stable hash of the class's full name, so a listener can tell this update's result apart from
     * other requests.
     */
    public static Integer requestCode = UpdateReturnTask.class.getName().hashCode();

    public UpdateReturnTask(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The response is the same add-response type the submit tasks use, and the id is read the same
     * way. A missing data block or id throws with its own label. The catch shows the message and
     * reports an ApiException, and a null body ends there too.
     */
    private void handleUpdateReturnResponse(BaseMicroServiceAddResponse response) {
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

    /** submit sales return update request to server */
    public void submitUpdateReturn(UpdateReturnRequest dto) {
        // create the Api
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);

        // check the parameters
        if (dto == null) return;

        // Runs only for a non-null dto. A null dto returned above with no progress dialog and no
        // listener callback, so the caller gets no response.
        SalesReturnApi api = retrofit.create(SalesReturnApi.class);
        // create the API-call
        Call<BaseMicroServiceAddResponse> call = api.updateReturn(dto);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // setApiName precedes enqueue so apiName is ready for the handler's exceptions. The
        // progress dialog is stopped first in both callbacks, so it never stays open after either
        // outcome.
        call.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // stop progress dialog
                stopProgressDialog();
                // notify observer - request failed
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            // The body can be null; the handler's try turns that into an error response rather
            // than an id.
            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                // stop progress dialog
                stopProgressDialog();
                // process the response
                handleUpdateReturnResponse(response.body());
            }
        });
    }
}
