/*
 * Fetches one page of active academic degrees and hands the list to a ResponseListener. request()
 * builds search criteria from the inherited pageNumber and recordPerPage, shows a progress dialog
 * and enqueues the call. The callback closes the dialog and passes the body to handleResponse,
 * which validates it, runs the inherited paging hooks and then notifies the listener. Every result
 * the listener gets carries requestTag, and any failure arrives as an ApiResponse holding a new
 * ApiException.
 */
package degree;

import android.content.Context;

import com.dalveno.generic.dto.AcademicDegreeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DegreeListResponse;
import com.dalveno.generic.response.DegreeListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.DegreeService;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

public class DegreeListRequest extends BaseRetrofitService {
    /**
     * Derived from the fully qualified class name, so a listener shared by several requests can
     * tell this class's responses apart by comparing tags.
     */
    public static Integer requestTag = DegreeListRequest.class.getName().hashCode();

    public DegreeListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(DegreeListResponse data) {
        try {
            // Runs first, so anything it throws skips the checks below and goes to the catch
            // block. A null body that gets past it fails at data.getData() with a
            // NullPointerException, which is caught there too.
            handleBaseResponse(data);
            DegreeListResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            List<AcademicDegreeDTO> academicDegrees = responseData.getContent();
            if (academicDegrees == null) throw new MissingDataException(apiName, "List");
            handleDownloadedUntilNow(responseData);
            // Both paging calls run before the listener sees this page. An exception from either
            // sends the listener an ApiException instead of the degrees.
            requestNextPage(responseData);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(academicDegrees, requestTag));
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
        searchCriteria.setResponseFields("Id,Name");
        Call<DegreeListResponse> call = retrofit.create(DegreeService.class).getDegreeList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DegreeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }

            @Override
            public void onResponse(Response<DegreeListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
