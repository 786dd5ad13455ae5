/*
 * Fetches SubordinateDaClaimListDto items through getSubordinateDaClaimPage and hands the
 * unwrapped list to a ResponseListener. request shows a progress dialog, and each callback branch
 * closes it. A delivered response goes to handleResponse, which checks the data and content levels
 * before forwarding the list. Apart from the service method and requestId, the flow matches
 * SubordinateDaClaimListApi, so listeners tell the two apart only by requestId.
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

public class SubordinateDaClaimPageApi extends BaseRetrofitService {
    // Tags the results this API passes to the listener
    public static Integer requestId = SubordinateDaClaimPageApi.class.getName().hashCode();

    public SubordinateDaClaimPageApi(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The dto is sent to getSubordinateDaClaimPage without any null or content check.
     */
    public void request(SubordinateDaClaimRequestDto dto) {
        DaClaimService service = RetrofitProvider.getRetrofit(context).create(DaClaimService.class);
        Call<SubordinateDaClaimListResponse> call = service.getSubordinateDaClaimPage(dto);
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
     * Requires a non-null getData(), failing with the label "Data", and a non-null getContent(),
     * failing with the label "Details". Only null fails, so a page with zero items still reaches
     * the listener as an empty List. Any exception, including one from
     * handleBaseMicroServiceResponse, is caught, and the catch shows an error dialog with its
     * message and sends an ApiException.
     */
    private void handleResponse(SubordinateDaClaimListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            SubordinateDaClaimListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // The listener receives this List directly rather than the response or data wrapper.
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
