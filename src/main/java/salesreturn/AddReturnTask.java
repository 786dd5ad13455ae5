/*
 * Posts a new sales return to the microservice and reports the id the server assigned to it.
 * submitAddReturn ignores a null request; otherwise it shows a progress dialog and enqueues the
 * call. The callback closes the dialog and hands the body to handleAddReturnResponse, which checks
 * the microservice response and requires a data block with a non-null id. It then sends either
 * that Long id or an ApiException to the listener under requestCode.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.dto.dms.AddReturnRequest;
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

/** Submits a new sales return to the server. */
public class AddReturnTask extends BaseRetrofitService {
    /**
     * Stable per class name, so a listener can tell the id from this submit apart from other
     * requests' results.
     */
    public static Integer requestCode = AddReturnTask.class.getName().hashCode();

    public AddReturnTask(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Uses the microservice form of the base check. A missing data block and a missing id are
     * reported with different labels. Any exception, a null body included, becomes an error dialog
     * plus an ApiException response.
     */
    private void handleAddReturnResponse(BaseMicroServiceAddResponse response) {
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

    /** submit sales return request to server */
    public void submitAddReturn(AddReturnRequest dto) {
        // create the Api
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);

        // check the parameters
        if (dto == null) return;

        // Reached only with a non-null dto. A null one returned above silently, with no progress
        // dialog, no call and no listener callback.
        SalesReturnApi api = retrofit.create(SalesReturnApi.class);
        // create the API-call
        Call<BaseMicroServiceAddResponse> call = api.addReturn(dto);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // apiName is set just before this, so exceptions in the handler can name the call. Both
        // callbacks stop the progress dialog before notifying, so it closes on failure and on
        // success alike.
        call.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // stop progress dialog
                stopProgressDialog();
                // notify observer - request failed
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            // The body may be null; that case fails inside the handler's try and is reported as an
            // error, not as an id.
            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                // stop progress dialog
                stopProgressDialog();
                // process the response
                handleAddReturnResponse(response.body());
            }
        });
    }
}
