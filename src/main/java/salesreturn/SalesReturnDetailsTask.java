/*
 * Loads one sales return by its server id from the microservice and passes the returned dto to a
 * listener. fetchReturnDetails does nothing for a null id; otherwise it shows a progress dialog
 * and enqueues the call. The callback closes the dialog and passes the body to
 * handleSalesReturnDetailsResponse. That handler runs the microservice response check, requires a
 * non-null dto, and reports the dto or an ApiException under requestCode.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.response.SalesReturnDetailsResponse;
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

/** Loads the details of a sales return from the server. */
public class SalesReturnDetailsTask extends BaseRetrofitService {
    public static Integer requestCode = SalesReturnListTask.class.getName().hashCode();

    public SalesReturnDetailsTask(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The dto sits directly on the response rather than inside a data block, so a single null
     * check on getDto() covers it. A failing check or a null body lands in the catch, which shows
     * the error and reports an ApiException.
     */
    private void handleSalesReturnDetailsResponse(SalesReturnDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getDto() == null) throw new MissingDataException(apiName, "Data");

            // notify observer - data received
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getDto(), requestCode));
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify observer - request failed
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /** request sales return details from server */
    public void fetchReturnDetails(Long serverId) {
        // check the parameters
        if (serverId == null) return;

        // create the Api
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        // Only reached with a non-null id. A null id returned above before any Retrofit work,
        // without a dialog or any listener callback.
        SalesReturnApi api = retrofit.create(SalesReturnApi.class);

        // create the API-call
        Call<SalesReturnDetailsResponse> call = api.getReturnDetails(serverId);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // setApiName runs first so the handler's exception can name the call. Both callbacks stop
        // the progress dialog before anything else.
        call.enqueue(new RetrofitCallback<SalesReturnDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // stop progress dialog
                stopProgressDialog();
                // notify observer - request failed
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            // A null body reaches the handler and is reported there as an error.
            @Override
            public void onResponse(Response<SalesReturnDetailsResponse> response) {
                // stop progress dialog
                stopProgressDialog();
                // process the response
                handleSalesReturnDetailsResponse(response.body());
            }
        });
    }
}
