/*
 * Approves or disapproves one mileage claim and reports back the decision that was sent.
 * approveMileageClaim keeps isApproved in a field, builds an ApproveDisapproveDTO with the id and
 * the flag, and starts the call under a progress dialog that both callback paths close.
 * processResponse checks the reply. When the server reports success it returns the stored flag;
 * otherwise it returns an ApiException tagged with requestCode.
 */
package app.mileage;

import android.content.Context;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.api.MileageClaimApi;

public class MileageClaimApproveService extends BaseRetrofitService {
    /**
     * Class-name hash that tags every result from this service.
     */
    public static Integer requestCode = MileageClaimApproveService.class.getName().hashCode();
    /**
     * Written on each approveMileageClaim call and read when a reply arrives. A second call made
     * before the first reply replaces the value that the first reply will report.
     */
    private Boolean isApproved;

    public MileageClaimApproveService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void approveMileageClaim(Long id, Boolean isApproved) {
        this.isApproved = isApproved;
        // Retrofit
        Retrofit retrofit = RetrofitProvider.getMileageRetrofit(context);
        // Neither the id nor isApproved is checked; nulls go into the DTO as they are.
        ApproveDisapproveDTO requestDTO = new ApproveDisapproveDTO();
        requestDTO.setId(id);
        requestDTO.setIsApproved(isApproved);
        MileageClaimApi mileageClaimApi = retrofit.create(MileageClaimApi.class);
        Call<BaseApproveResponse> apiCall = mileageClaimApi.approveMileageClaim(requestDTO);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<BaseApproveResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure reports an ApiException, with no dialog and no flag.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<BaseApproveResponse> apiResponse) {
                stopProgressDialog();
                processResponse(apiResponse.body());
            }
        });
    }
    private void processResponse(BaseApproveResponse response) {
        // Process the response
        try {
            // Handle base response
            handleBaseResponse(response);
            BaseApproveResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // A reply that has data but success false is treated like missing details: the error
            // dialog shows and the listener gets an ApiException, not the flag.
            boolean success = data.getSuccess();
            if (!success) {
                throw new MissingDataException(apiName, "Details");
            }
            // Update on client
            if (retrofitResponseListener != null) {
                // The result is the flag that was sent in the request, for example false for a
                // disapproval, not a value read from the reply.
                retrofitResponseListener.onApiResponse(new ApiResponse(isApproved, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
