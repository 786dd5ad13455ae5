/*
 * Fetches one page of active distribution routes and hands the route list to a listener. request()
 * builds search criteria from the inherited pageNumber and recordPerPage, shows a progress dialog
 * and enqueues the call. The callback closes the dialog and passes the body to
 * handleRouteListResponse, which validates it, feeds the inherited paging helpers and reports
 * either the list or an ApiException. Both the failure path and the success path report under the
 * same requestCode.
 */
package lantator;

import android.content.Context;

import com.dalveno.generic.dto.LantaTorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LantaTorListResponse;
import com.dalveno.generic.response.LantaTorListResponseData;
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

import api.DistributionRouteApi;

import util.DialogUtils;

/** Requests the distribution route list from the server, page by page. */
public class LantaTorListRequest extends BaseRetrofitService {

    /**
     * Derived from the fully qualified class name, so the value is the same on every run. Both
     * data and error responses carry it, which lets a listener shared by several requests tell
     * this one's results apart.
     */
    public static Integer requestCode = LantaTorListRequest.class.getName().hashCode();

    public LantaTorListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The checks run in order: the base response check, then a non-null data block, then a
     * non-null content list. The first one that fails throws, and the catch turns that into an
     * error dialog plus an ApiException response. A null body also fails inside the try and takes
     * the same error path.
     */
    private void handleRouteListResponse(LantaTorListResponse response) {
        try {
            handleBaseResponse(response);
            LantaTorListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<LantaTorDTO> serverList = data.getContent();
            if (serverList == null) throw new MissingDataException(apiName, "List");
            // The paging helpers receive the page data only after both null checks pass, and they
            // run before the listener is notified. An empty content list still passes and is
            // reported as an empty result.
            handleDownloadedUntilNow(data);
            requestNextPage(data);
            // notify observer - data received
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(serverList, requestCode));
        } catch (Exception ex) {
            // The dialog shows the exception's own message. For a MissingDataException, that
            // exception is built from apiName and a label naming the missing part.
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
        DistributionRouteApi api = retrofit.create(DistributionRouteApi.class);
        // prepare the parameters
        SearchCriteriaDTO requestParams = new SearchCriteriaDTO();
        // Only active routes are requested. Page number and page size are read from the inherited
        // fields when request() runs, so they must hold the wanted page before each call.
        requestParams.setActive(true);
        requestParams.setPageNumber(pageNumber);
        requestParams.setRecordsPerPage(recordPerPage);
        // Names the fields wanted for each route, taking only the Id of the nested TorbeVia.
        requestParams.setResponseFields("Id,Name,Code,TorbeVia(Id)");
        // create the API-call
        Call<LantaTorListResponse> call = api.getLantaTorList(requestParams);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // setApiName runs before enqueue, so apiName is already set when the handler uses it in
        // its exceptions. Both callbacks stop the progress dialog first, so the dialog closes
        // whether the call fails or returns.
        call.enqueue(new RetrofitCallback<LantaTorListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // stop progress dialog
                stopProgressDialog();
                // notify observer - request failed
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestCode));
            }

            // The body is passed on without a check here; a null body is handled as an error
            // inside the handler's try block.
            @Override
            public void onResponse(Response<LantaTorListResponse> response) {
                // stop progress dialog
                stopProgressDialog();
                // process the list
                handleRouteListResponse(response.body());
            }
        });
    }
}
