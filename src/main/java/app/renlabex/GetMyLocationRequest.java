/*
 * Fetches the user's distance-wise TA/DA rule from RenlaBexService.getMyLocation and reports
 * the result to the listener. A progress dialog shows while the call is in flight, and both
 * callbacks close it. The listener receives either the myLocation DTO or an ApiResponse wrapping a
 * new ApiException, always tagged with requestId. Base-response failures and missing data raise an
 * error dialog first, but a network failure reaches the listener without one.
 */
package app.renlabex;

import android.content.Context;

import com.dalveno.generic.dto.UserDistanceWiseTaDaRuleDto;
import com.dalveno.generic.response.TaDaRuleGetMyLocationResponse;
import com.dalveno.generic.response.TaDaRuleGetMyLocationResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.RenlaBexService;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;

import util.DialogUtils;

import exception.MissingDataException;

/**
 * API call that fetches the user's distance-wise TA/DA rule for their location.
 */
public class GetMyLocationRequest extends BaseRetrofitService {

    /**
     * Derived from the class name's hash, so a listener serving several requests can tell which
     * one answered.
     */
    public static Integer requestId = GetMyLocationRequest.class.getName().hashCode();

    public GetMyLocationRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * calls the api
     */
    @Override
    public void request() {
        // The progress dialog starts after the call is built and before it is queued, and every
        // callback path stops it.
        RenlaBexService service = RetrofitProvider.getRetrofit(context).create(RenlaBexService.class);
        Call<TaDaRuleGetMyLocationResponse> call = service.getMyLocation();
        startProgressDialog();
        // Records the API name for this call; the MissingDataException below is built with
        // apiName.
        setApiName(call);
        // process network request
        call.enqueue(new RetrofitCallback<TaDaRuleGetMyLocationResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failure: no error dialog is shown, and only the listener is told
                // through an empty ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(
                        new ApiResponse(new ApiException(), requestId)
                    );
                }
            }

            @Override
            public void onResponse(Response<TaDaRuleGetMyLocationResponse> response) {
                stopProgressDialog();
                // The body may be null. handleLocationResponse then fails inside its try, either
                // in handleBaseResponse or on getData, and takes the error path.
                TaDaRuleGetMyLocationResponse lResponse = response.body();
                handleLocationResponse(lResponse);
            }
        });
    }

    /**
     * handles the TaDa Rule Get My Location API response
     *
     * @param response: TaDaRuleGetMyLocationResponse object
     */
    private void handleLocationResponse(TaDaRuleGetMyLocationResponse response) {
        // Every exception in here, including those from handleBaseResponse, ends in the catch
        // below, so the listener is called exactly once in either case.
        try {
            handleBaseResponse(response);
            TaDaRuleGetMyLocationResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // myLocation itself is not checked, so a null rule reaches the listener as a normal
            // result.
            UserDistanceWiseTaDaRuleDto myLocation = data.getMyLocation();
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(myLocation, requestId));
            }
        } catch (Exception ex) {
            // Shows the exception's message under the error title before notifying the listener.
            DialogUtils.showErrorDialog(
                context,
                R.string.dialog_title_error,
                ex.getMessage()
            );
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
