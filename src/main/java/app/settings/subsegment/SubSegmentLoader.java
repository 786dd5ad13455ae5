/*
 * Requests the list of active sub segments from the server and hands the validated list to a
 * ResponseListener without storing it anywhere. request() narrows the query, shows a progress
 * dialog and enqueues the call. The callbacks close the dialog and route a reply through
 * handleSubSegmentResponse, which checks the body and either passes the list on or shows an error
 * dialog. All results carry responseTag, so a listener shared between loaders can tell this
 * loader's answers apart.
 */
package app.settings.subsegment;

import android.content.Context;

import app.invoice.api.SubSegmentService;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.dalveno.generic.response.SubSegmentListResponse;
import com.dalveno.generic.response.SubSegmentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

/**
 * Sub segment loader
 *
 */
public class SubSegmentLoader extends BaseRetrofitService {
    // response tag
    public static Integer responseTag = SubSegmentLoader.class.getName().hashCode();
    /**
     * Constructor
     *
     * @param context Context
     */
    public SubSegmentLoader(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The dialog is started before enqueue and stopped in both callbacks. setApiName receives the
     * call before it is sent so that apiName is available to the error messages in the handler.
     */
    @Override
    public void request() {
        // getting retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        // sub segment service
        SubSegmentService subSegmentService = retrofit.create(SubSegmentService.class);
        // setting props
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        // Only active records are requested. The response fields list names the id and name of
        // each sub segment and the id and name of its parent segment.
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setResponseFields("Id,Name,Segment(Id,Name)");
        // api call
        Call<SubSegmentListResponse> call = subSegmentService.getList(searchCriteriaDTO);
        // showing progressbar
        startProgressDialog();
        // setting api name
        setApiName(call);
        // setting response listener
        call.enqueue(
                new RetrofitCallback<SubSegmentListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // The throwable is dropped, so the listener gets only a tagged blank
                        // ApiException and cannot see the cause.
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            // calling listener
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), responseTag));
                        }
                    }

                    @Override
                    public void onResponse(Response<SubSegmentListResponse> response) {
                        // Closing the dialog first guarantees it is dismissed whether the body
                        // turns out valid or not.
                        stopProgressDialog();
                        SubSegmentListResponse subSegmentListResponse = response.body();
                        handleSubSegmentResponse(subSegmentListResponse);
                    }
                });
    }

    /**
     * Handles sub segment response
     *
     * @param subSegmentListResponse response body
     */
    private void handleSubSegmentResponse(SubSegmentListResponse subSegmentListResponse) {
        try {
            // Everything in the try block shares one catch. A null body, a failed base check or
            // missing data all end in the same error dialog and ApiException response.
            handleBaseResponse(subSegmentListResponse);
            // getting data
            SubSegmentListResponseData data = subSegmentListResponse.getData();
            // A null data object is reported as "Data" and a null content list as "Details". An
            // empty list is valid and is delivered unchanged.
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<SubSegmentDTO> subSegmentList = data.getContent();
            if (subSegmentList == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Nothing is cached here. The list goes straight to the listener, tagged with
            // responseTag.
            if (retrofitResponseListener != null) {
                // calling listener
                retrofitResponseListener.onApiResponse(new ApiResponse(subSegmentList, responseTag));
            }
        } catch (Exception ex) {
            // Showing error dialog
            DialogUtils.showErrorDialog(context,
                    R.string.dialog_title_error, ex.getMessage());
            // On error the listener receives an ApiException instead of a list, so it must check
            // which kind of response it got before using it.
            if (retrofitResponseListener != null) {
                // calling listener
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseTag));
            }
        }
    }
}
