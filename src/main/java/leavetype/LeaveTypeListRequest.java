/*
 * Fetches the active leave types, asking only for Id and Name, and reports the list to a listener.
 * request() shows a progress dialog and enqueues the call, and both callbacks close that dialog. A
 * returned body goes through handleLeaveTypeListResponse, which validates it and sends either the
 * list or an ApiException tagged with requestCode. No page number or page size is set on the
 * criteria, and no paging helper is called.
 */
package leavetype;

import android.content.Context;

import com.dalveno.generic.dto.LeaveTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LeaveTypeListResponse;
import com.dalveno.generic.response.LeaveTypeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.LeaveTypeApi;

import util.DialogUtils;

/** Requests the active leave-type list from the server. */
public class LeaveTypeListRequest extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, so it is stable across runs. It is attached to both
     * the data response and the error response so a shared listener can route them.
     */
    public static Integer requestCode = LeaveTypeListRequest.class.getName().hashCode();

    public LeaveTypeListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Runs the base response check, then requires a data block and a content list. Any thrown
     * exception, including one caused by a null body, ends in the catch, which shows an error
     * dialog and reports an ApiException instead of data.
     */
    private void handleLeaveTypeListResponse(LeaveTypeListResponse response) {
        try {
            handleBaseResponse(response);
            LeaveTypeListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<LeaveTypeDTO> serverList = data.getContent();
            // An empty list passes this check and is reported as a normal, empty result.
            if (serverList == null) throw new MissingDataException(apiName, "List");

            // notify observer - data received
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(serverList, requestCode));
        } catch (Exception ex) {
            // The error dialog is shown before the listener hears of the failure, so every failed
            // response produces both.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify observer - request failed
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /** request data from server */
    @Override
    public void request() {
        // create the Api
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        LeaveTypeApi api = retrofit.create(LeaveTypeApi.class);
        // prepare the parameters
        SearchCriteriaDTO requestParams = new SearchCriteriaDTO();
        // Only active leave types are asked for, with just the Id and Name fields, so other fields
        // of the returned DTOs are not requested.
        requestParams.setActive(true);
        requestParams.setResponseFields("Id,Name");
        // create the API-call
        Call<LeaveTypeListResponse> call = api.getLeaveTypeList(requestParams);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // setApiName comes before enqueue so the handler's MissingDataException can name this API.
        // Each callback stops the progress dialog before it reports anything.
        call.enqueue(
                new RetrofitCallback<LeaveTypeListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // stop progress dialog
                        stopProgressDialog();
                        // notify observer - request failed
                        if (retrofitResponseListener != null)
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                    }

                    // response.body() is passed on unchecked; a null body fails inside the
                    // handler's try and is reported as an error.
                    @Override
                    public void onResponse(Response<LeaveTypeListResponse> response) {
                        // stop progress dialog
                        stopProgressDialog();
                        // process the list
                        handleLeaveTypeListResponse(response.body());
                    }
                });
    }
}
