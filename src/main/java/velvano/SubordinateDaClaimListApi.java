/*
 * Fetches SubordinateDaClaimListDto items through getSubordinateDaClaimList and gives just the
 * list to a ResponseListener. request opens a progress dialog, starts the call, and closes the
 * dialog in either callback branch. handleResponse then unwraps data and content in turn.
 * SubordinateDaClaimPageApi shares the response type and the unwrapping but calls a different
 * service method and has its own requestId, so a listener serving both must compare requestId to
 * tell the results apart.
 */
package velvano;

import android.content.Context;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimRequestDto;
import com.dalveno.generic.response.SubordinateDaClaimListResponse;
import com.dalveno.generic.response.SubordinateDaClaimListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

import app.menu.RetrofitProvider;

import app.invoice.api.DaClaimService;

import util.DialogUtils;

import exception.MissingDataException;

public class SubordinateDaClaimListApi extends BaseRetrofitService {

    // Tags the results this API passes to the listener
    public static Integer requestId = SubordinateDaClaimListApi.class.getName().hashCode();

    public SubordinateDaClaimListApi(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The dto goes to getSubordinateDaClaimList as given, with no check here.
     */
    public void request(SubordinateDaClaimRequestDto dto){
        DaClaimService service = RetrofitProvider.getRetrofit(context).create(DaClaimService.class);
        Call<SubordinateDaClaimListResponse> call = service.getSubordinateDaClaimList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SubordinateDaClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<SubordinateDaClaimListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }


    /**
     * First checks that getData() is non-null, or the label is "Data", and then that getContent()
     * is non-null, or the label is "Details". An empty list passes because only null is rejected.
     * Each MissingDataException, and any other exception including one from
     * handleBaseMicroServiceResponse, ends in the catch, which shows an error dialog with the
     * message and sends an ApiException.
     */
    private void handleResponse(SubordinateDaClaimListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            SubordinateDaClaimListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Only this content list is forwarded, and the wrapping data object stays here.
            List<SubordinateDaClaimListDto> detailsList = data.getContent();
            if (detailsList == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(detailsList, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }
}
