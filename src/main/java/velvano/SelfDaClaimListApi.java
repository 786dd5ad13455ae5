/*
 * Loads a list of SelfDaClaimListDTO items for a SelfDaClaimListRequestDTO and gives the listener
 * the bare list. request sends the call through DaClaimService, and both callback branches close
 * the progress dialog. handleResponse then unwraps SelfDaClaimListResponse to its data and then to
 * its content, rejecting a missing level at each step. Every outcome reaches the listener as an
 * ApiResponse tagged with requestId.
 */
package velvano;

import android.content.Context;

import com.dalveno.generic.dto.velvaNo.SelfDaClaimListDTO;
import com.dalveno.generic.dto.velvaNo.SelfDaClaimListRequestDTO;
import com.dalveno.generic.response.SelfDaClaimListResponse;
import com.dalveno.generic.response.SelfDaClaimListResponseData;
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

public class SelfDaClaimListApi extends BaseRetrofitService {

    // Tags the results this API passes to the listener
    public static Integer requestId = SelfDaClaimListApi.class.getName().hashCode();

    public SelfDaClaimListApi(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Nothing is checked before the dto is sent to getSelfDaClaimList.
     */
    public void request(SelfDaClaimListRequestDTO dto){
        DaClaimService service = RetrofitProvider.getRetrofit(context).create(DaClaimService.class);
        Call<SelfDaClaimListResponse> call = service.getSelfDaClaimList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SelfDaClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<SelfDaClaimListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }


    /**
     * Unwraps two levels: response.getData() must be non-null, or the label is "Data", and
     * data.getContent() must be non-null, or the label is "Details". Only null is rejected, so an
     * empty content list counts as success and reaches the listener as an empty List. Any thrown
     * exception shows an error dialog with its message and sends an ApiException instead.
     */
    private void handleResponse(SelfDaClaimListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            SelfDaClaimListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // The listener receives this List itself rather than the data wrapper, so nothing else
            // held by data is passed on.
            List<SelfDaClaimListDTO> detailsList = data.getContent();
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
