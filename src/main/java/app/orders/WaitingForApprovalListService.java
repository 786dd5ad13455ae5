/*
 * Fetches the paged list of orders waiting for approval from a caller-built
 * WaitingForApprovalListRequestDTO and reports to the ResponseListener under requestCode.
 * fetchList overwrites the request's page number and page size with the inherited pageNumber and
 * recordPerPage, so callers fill in only the filter fields. The fetchAll flag decides the payload
 * shape and is read only when a response is handled. So setFetchAll must be called before that
 * response arrives.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListDTO;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.WaitingForApprovalListResponse;
import com.dalveno.generic.response.WaitingForApprovalListResponseData;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import api.AlphaOrderApi;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DialogUtils;

public class WaitingForApprovalListService extends BaseRetrofitService {
    /**
     * Hash of the class name, attached to each ApiResponse so a shared listener can tell which
     * service answered.
     */
    public static Integer requestCode = WaitingForApprovalListService.class.getName().hashCode();
    /**
     * Defaults to false, which means the listener receives the content list rather than the data
     * block.
     */
    private boolean fetchAll;

    public WaitingForApprovalListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handles waiting for approval list response
     *
     * @param response response
     */
    private void handleResponse(WaitingForApprovalListResponse response) {
        try {
            // Missing data or a missing content list is treated as a failure: an error dialog is
            // shown and the listener gets an ApiException.
            handleBaseMicroServiceResponse(response);
            // A null body fails either in the base check or here; either way the catch block
            // handles it.
            final WaitingForApprovalListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<WaitingForApprovalListDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // The listener must cast the payload according to this flag:
            // WaitingForApprovalListResponseData when true, a List of WaitingForApprovalListDTO
            // when false.
            if (fetchAll) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
                }
            } else {
                // requestNextPage receives the whole data block before the listener gets this
                // page's list.
                requestNextPage(data);
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
                }
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * fetch waiting list
     *
     * @param request filter request
     */
    public void fetchList(WaitingForApprovalListRequestDTO request) {
        final Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // The caller's request object is changed in place, so if it is reused it keeps these
        // paging values until the next fetchList.
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordPerPage);
        Call<WaitingForApprovalListResponse> call = retrofit.create(AlphaOrderApi.class).getWaitingForApprovalList(request);
        startProgressDialog();
        // Must come before enqueue so apiName is set for the MissingDataException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<WaitingForApprovalListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure bypasses handleResponse, so the listener gets an
                // ApiException with no error dialog from this class.
                WaitingForApprovalListService.this.stopProgressDialog();
                if (WaitingForApprovalListService.this.retrofitResponseListener != null) {
                    WaitingForApprovalListService.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<WaitingForApprovalListResponse> response) {
                // The progress dialog is closed before handleResponse runs and may show an error
                // dialog.
                WaitingForApprovalListService.this.stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }

    /**
     * Takes effect for any response handled after it is set, including one for a call already in
     * flight.
     */
    public void setFetchAll(boolean fetchAll) {
        this.fetchAll = fetchAll;
    }
}
