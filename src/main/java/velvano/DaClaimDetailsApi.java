/*
 * Requests daily-claim details for a given DaClaimDetailsRequestDTO and forwards the response data
 * to a ResponseListener. request creates the call from DaClaimService and keeps a progress dialog
 * open until either callback branch runs. A delivered response is passed to handleResponse.
 * Results are ApiResponse objects tagged with requestId, carrying either the data or an
 * ApiException.
 */
package velvano;

import android.content.Context;

import com.dalveno.generic.dto.velvaNo.DaClaimDetailsRequestDTO;
import com.dalveno.generic.response.DaClaimDetailsResponse;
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

public class DaClaimDetailsApi extends BaseRetrofitService {

    // Tags the results this API passes to the listener
    public static Integer requestId = DaClaimDetailsApi.class.getName().hashCode();

    public DaClaimDetailsApi(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The dto is passed to getDaClaimDetails unchanged and unchecked.
     */
    public void request(DaClaimDetailsRequestDTO dto){
        DaClaimService service = RetrofitProvider.getRetrofit(context).create(DaClaimService.class);
        Call<DaClaimDetailsResponse> call = service.getDaClaimDetails(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DaClaimDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<DaClaimDetailsResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }


    /**
     * Only thrown exceptions mark failure here. Once handleBaseMicroServiceResponse returns,
     * getData() is forwarded as it is, so null data reaches the listener as a successful
     * ApiResponse(null, requestId). An exception shows its message in an error dialog before the
     * ApiException result is sent.
     */
    private void handleResponse(DaClaimDetailsResponse response) {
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
