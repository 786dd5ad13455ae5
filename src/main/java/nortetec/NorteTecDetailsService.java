/*
 * Fetches the details of one monthly allowance record by id and hands the response's data to the
 * listener under requestCode. fetchDetails opens a progress dialog and registers a callback. The
 * callback closes the dialog and passes the reply to handleDetailsResponse, which runs the base
 * checks and forwards either the data or an ApiException.
 */
package nortetec;

import android.content.Context;

import api.MonthlyAllowanceApi;
import app.menu.RetrofitProvider;

import utils.DialogUtils;

import com.dalveno.generic.response.NorteTecDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import if_.b0_2;
import if_.b_2;
import if_.c0_2;

public class NorteTecDetailsService extends BaseRetrofitService {

    /**
     * Class-name hash used to tag every listener callback from this service.
     */
    public static Integer requestCode = NorteTecDetailsService.class.getName().hashCode();

    public NorteTecDetailsService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handle incoming response
     */
    private void handleDetailsResponse(NorteTecDetailsResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (retrofitResponseListener != null) {
                // The data is not checked for null here, so the listener may receive a null
                // payload when the base checks pass.
                retrofitResponseListener.onResponse(new ApiResponse(response.getData(), requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * fetch details from server
     */
    public void fetchDetails(Long id) {
        // The id goes to the API unchecked, so unlike the approve service a null id does not stop
        // the request.
        c0_2 retrofit = RetrofitProvider.getRetrofit(context);
        MonthlyAllowanceApi api = retrofit.b(MonthlyAllowanceApi.class);
        b_2<NorteTecDetailsResponse> apiCall = api.getDetails(id);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.g(new RetrofitCallback<NorteTecDetailsResponse>(context) {
            @Override
            public void onResponse(b0_2<NorteTecDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.a());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // Transport failures skip the error dialog and only report an ApiException.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
