/*
 * Loads one doctor order by its id and hands it to a ResponseListener. loadDetails starts the call
 * behind a progress dialog, and the callback closes the dialog and passes the result to
 * handleDetailsResponse. That handler needs both the data wrapper and the order inside it before
 * it delivers the IxteBexDTO. Any failure reaches the listener as an ApiResponse holding an
 * ApiException, tagged with tag.
 */
package app.ixtebex;

import android.content.Context;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.generic.response.IxteBexDetailsResponse;
import com.dalveno.generic.response.IxteBexDetailsResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import app.invoice.api.IxteBexService;

import util.DialogUtils;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

public class IxteBexDetailsRequest extends BaseRetrofitService {

    /**
     * Hash of the class name, the same for all instances, and attached to both success and failure
     * results.
     */
    public static Integer tag = IxteBexDetailsRequest.class.getName().hashCode();

    public IxteBexDetailsRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }


    /**
     * Load doctor-order details
     *
     * @param id doctor-order id
     */
    public void loadDetails(Long id) {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // This class has no request() override, so callers start it through loadDetails, and the
        // id is passed to the details call unchanged.
        Call<IxteBexDetailsResponse> apiCall = retrofit.create(IxteBexService.class).details(id);
        startProgressDialog();
        // Sets apiName before the response can arrive, since the handler uses it to label
        // MissingDataException.
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<IxteBexDetailsResponse>(context) {
            @Override
            public void onResponse(Response<IxteBexDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Network-level failures skip the error dialog and only notify the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

    /**
     * Handle response - doctor-order details
     *
     * @param response response
     */
    private void handleDetailsResponse(IxteBexDetailsResponse response) {
        try {
            // Runs inside the try, so whatever it throws is shown in the error dialog and reported
            // as a failure.
            handleBaseResponse(response);

            IxteBexDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }

            IxteBexDTO ixteBex = data.getIxteBex();
            // Checked apart from data so the error names which level was absent: "Data" for the
            // wrapper, "Details" for the order.
            if (ixteBex == null) {
                throw new MissingDataException(apiName, "Details");
            }

            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(ixteBex, tag));
            }
        } catch (Exception ex) {
            // A null response makes response.getData() throw unless handleBaseResponse throws
            // first, and either exception ends up here.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }
}
