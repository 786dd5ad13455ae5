/*
 * Requests one page of active institute departments, limited to Id and Name, and delivers the list
 * to a ResponseListener tagged with requestTag. request() reads the inherited pageNumber and
 * recordPerPage when it is called, so whatever values they hold at that moment go into the
 * criteria. The enqueued callback closes the progress dialog and hands the body to handleResponse.
 * There the body is checked for a data block and a content list, and the inherited download-count
 * and next-page hooks run before the listener is notified. Every failure path instead sends an
 * ApiResponse wrapping a new ApiException.
 */
package institute;

import android.content.Context;

import com.dalveno.generic.dto.InstituteDepartmentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteDepartmentListResponse;
import com.dalveno.generic.response.InstituteDepartmentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.InstituteDepartmentService;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

public class InstituteDepartmentListRequest extends BaseRetrofitService {
    public static Integer requestTag = InstituteDepartmentListRequest.class.getName().hashCode();

    public InstituteDepartmentListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(InstituteDepartmentListResponse data) {
        try {
            handleBaseResponse(data);
            InstituteDepartmentListResponseData responseData = data.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            List<InstituteDepartmentDTO> departments = responseData.getContent();
            // An empty list is not null, so it passes this check and is delivered to the listener
            // as an empty page.
            if (departments == null) throw new MissingDataException(apiName, "List");
            handleDownloadedUntilNow(responseData);
            requestNextPage(responseData);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(departments, requestTag));
        } catch (Exception e) {
            // The error dialog shows the caught exception's message, and the listener is still
            // sent an ApiException tagged with requestTag.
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
        Call<InstituteDepartmentListResponse> call = retrofit.create(InstituteDepartmentService.class).getInstituteDepartmentList(searchCriteria);
        startProgressDialog();
        // setApiName runs before enqueue, so whatever it records is in place before a callback
        // reads apiName.
        setApiName(call);
        call.enqueue(new RetrofitCallback<InstituteDepartmentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // onFailure shows no dialog of its own and drops the Throwable, so the listener
                // only learns that the call failed.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
            }

            @Override
            public void onResponse(Response<InstituteDepartmentListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
