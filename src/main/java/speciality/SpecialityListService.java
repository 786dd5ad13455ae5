/*
 * Downloads the active specialities (id and name only) one page at a time and reports each page's
 * list to a ResponseListener. request() sends the paging fields held by BaseRetrofitService, and
 * handleResponse checks each reply before it goes out. Every valid page is given to
 * handleDownloadedUntilNow and then requestNextPage before the listener receives it, so progress
 * and follow-up paging are left to the base class. Failures show an error dialog and report an
 * ApiException under the same requestCode.
 */
package speciality;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SpecialityDTO;
import com.dalveno.generic.response.SpecialityListResponse;
import com.dalveno.generic.response.SpecialityListResponseData;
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

import util.DialogUtils;

import app.menu.RetrofitProvider;

import app.invoice.api.SpecialityApi;

public class SpecialityListService extends BaseRetrofitService {
    /**
     * Unique per class because it is derived from the class name's hash, which lets one listener
     * tell this service's responses apart from others.
     */
    public static Integer requestCode = SpecialityListService.class.getName().hashCode();

    public SpecialityListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(SpecialityListResponse response) {
        try {
            handleBaseResponse(response);

            SpecialityListResponseData data = response.getData();
            // A missing data object or a missing content list are reported separately ("Data" or
            // "Details") in the exception message.
            if (data == null) throw new MissingDataException(apiName, "Data");

            List<SpecialityDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(apiName, "Details");

            // Both base-class steps run before the listener is called, so any next-page request is
            // already under way when the current page is delivered.
            handleDownloadedUntilNow(data);
            requestNextPage(data);

            if (retrofitResponseListener != null) {
                // The listener gets only the SpecialityDTO list of this page, not the paging data
                // around it.
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
            }
        } catch (Exception ex) {
            // Any exception, including one from the base checks or paging helpers, is turned into
            // an error dialog plus an ApiException response.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteriaDTO = new SearchCriteriaDTO();
        // Only active specialities are asked for, and only their Id and Name fields come back.
        criteriaDTO.setActive(true);
        criteriaDTO.setPageNumber(pageNumber);
        criteriaDTO.setRecordsPerPage(recordPerPage);
        criteriaDTO.setResponseFields("Id,Name");
        Call<SpecialityListResponse> call = retrofit.create(SpecialityApi.class).getSpecialityList(criteriaDTO);
        startProgressDialog();
        // Sets the API name before the call is enqueued, so the MissingDataException messages in
        // handleResponse can name it.
        setApiName(call);
        call.enqueue(new RetrofitCallback<SpecialityListResponse>(context) {
            @Override
            public void onResponse(Response<SpecialityListResponse> response) {
                // The progress dialog is closed in both callbacks, so it never outlives the
                // request.
                stopProgressDialog();
                SpecialityListResponse data = response.body();
                handleResponse(data);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here; the listener only receives an
                // ApiException under this service's requestCode.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
