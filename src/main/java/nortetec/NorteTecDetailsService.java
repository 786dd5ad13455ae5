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

import util.DialogUtils;

import com.dalveno.generic.response.NorteTecDetailsResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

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
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * fetch details from server
     */
    public void fetchDetails(Long id) {
        // The id goes to the API unchecked, so unlike the approve service a null id does not stop
        // the request.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        MonthlyAllowanceApi api = retrofit.create(MonthlyAllowanceApi.class);
        Call<NorteTecDetailsResponse> apiCall = api.getDetails(id);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<NorteTecDetailsResponse>(context) {
            @Override
            public void onResponse(Response<NorteTecDetailsResponse> response) {
                stopProgressDialog();
                handleDetailsResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // Transport failures skip the error dialog and only report an ApiException.
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
