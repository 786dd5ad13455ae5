/*
 * Loads one page of active sales centers with their Id, Name and Code and passes the list to a
 * ResponseListener. request() fills SearchCriteriaDTO from the inherited paging fields and
 * enqueues the call behind a progress dialog, and both callbacks close that dialog before doing
 * anything else. handleResponse rejects a missing data block or content list, runs the inherited
 * paging hooks and then reports the list. A network failure, and every rejected or throwing
 * response, reaches the listener as an ApiResponse with a new ApiException under the same
 * requestTag.
 */
package torbevia;

import android.content.Context;

import com.dalveno.generic.dto.TorbeViaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TorbeViaListResponse;
import com.dalveno.generic.response.TorbeViaListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.TorbeViaService;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

public class TorbeViaListRequest extends BaseRetrofitService {
    public static Integer requestTag = TorbeViaListRequest.class.getName().hashCode();

    public TorbeViaListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(TorbeViaListResponse data) {
        try {
            handleBaseResponse(data);
            TorbeViaListResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            List<TorbeViaDTO> salesCenters = responseData.getContent();
            // A missing list is reported under the label "Details" here, not "List"; an empty list
            // still passes.
            if (salesCenters == null) throw new MissingDataException(apiName, "Details");
            handleDownloadedUntilNow(responseData);
            // Called on every accepted page with the same response data given to
            // handleDownloadedUntilNow just above. If it throws, this page is not delivered and
            // the listener gets an ApiException instead.
            requestNextPage(responseData);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(salesCenters, requestTag));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        // Code is requested in addition to Id and Name, unlike the degree and department lists.
        searchCriteria.setResponseFields("Id,Name,Code");
        Call<TorbeViaListResponse> call = retrofit.create(TorbeViaService.class).getTorbeViaList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<TorbeViaListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }

            @Override
            public void onResponse(Response<TorbeViaListResponse> response) {
                stopProgressDialog();
                // response.body() is passed unchecked. A null body ends in handleResponse's catch
                // block, either from handleBaseResponse or from the NullPointerException at
                // data.getData(), and is reported as an error.
                handleResponse(response.body());
            }
        });
    }
}
