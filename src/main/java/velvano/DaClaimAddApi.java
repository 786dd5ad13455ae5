/*
 * Sends a new daily claim to the server and reports the outcome to a ResponseListener. request
 * builds a DaClaimService from RetrofitProvider, opens a progress dialog, registers the call name
 * and hands the call a RetrofitCallback. Both callback branches close the dialog, and a delivered
 * response goes on to handleResponse. Every result the listener receives is an ApiResponse tagged
 * with requestId, holding either the response data or an ApiException.
 */
package velvano;

import android.content.Context;

import com.dalveno.generic.dto.velvaNo.DaClaimAddRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import app.menu.RetrofitProvider;

import app.invoice.api.DaClaimService;

import util.DialogUtils;

public class DaClaimAddApi extends BaseRetrofitService {

    // Tags the results this API passes to the listener
    public static Integer requestId = DaClaimAddApi.class.getName().hashCode();

    public DaClaimAddApi(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The dto is passed to addDaClaim exactly as given, with no null or content check here.
     */
    public void request(DaClaimAddRequestDTO dto){
        DaClaimService service = RetrofitProvider.getRetrofit(context).create(DaClaimService.class);
        Call<BaseMicroServiceAddResponse> call = service.addDaClaim(dto);
        // The dialog opens before the call is handed off, and each callback branch below stops it,
        // so it closes on failure as well as on a response.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<BaseMicroServiceAddResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<BaseMicroServiceAddResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }


    /**
     * Anything handleBaseMicroServiceResponse throws lands in the catch, as does a
     * NullPointerException from getData on a null response. The catch shows the exception message
     * in an error dialog and then sends the ApiException result. On success, getData() is
     * forwarded even when it is null.
     */
    private void handleResponse(BaseMicroServiceAddResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(response.getData(), requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
