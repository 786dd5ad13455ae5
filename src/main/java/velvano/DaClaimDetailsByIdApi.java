/*
 * Fetches one daily claim's details by its id and passes the response data to a ResponseListener.
 * request builds the call from DaClaimService and keeps a progress dialog open until a callback
 * branch runs. A delivered response goes to handleResponse, which checks it before handing it on.
 * Any failure reaches the listener as an ApiException tagged with requestId.
 */
package velvano;

import android.content.Context;

import com.dalveno.generic.response.DaClaimDetailsByIdResponse;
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

import exception.MissingDataException;

public class DaClaimDetailsByIdApi extends BaseRetrofitService {

    // Tags the results this API passes to the listener
    public static Integer requestId = DaClaimDetailsByIdApi.class.getName().hashCode();

    public DaClaimDetailsByIdApi(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The id goes to getDaClaimDetailsById unchecked, so a null id is not filtered out here.
     */
    public void request(Long id){
        DaClaimService service = RetrofitProvider.getRetrofit(context).create(DaClaimService.class);
        Call<DaClaimDetailsByIdResponse> call = service.getDaClaimDetailsById(id);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DaClaimDetailsByIdResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<DaClaimDetailsByIdResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Unlike DaClaimAddApi and DaClaimDetailsApi, this method treats null data as an error. It
     * throws MissingDataException with the label "Data", the catch shows an error dialog with the
     * exception message, and the listener gets an ApiException. For example, a response whose
     * getData() returns null yields one dialog plus ApiResponse(ApiException, requestId), never
     * ApiResponse(null, requestId).
     */
    private void handleResponse(DaClaimDetailsByIdResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            if (response.getData() == null) {
                throw new MissingDataException(apiName, "Data");
            }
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
