/*
 * Fetches a page of active Rx surveys, optionally narrowed to one doctor and by a filter, and
 * hands the list to a ResponseListener. Callers set doctorId and filter first, then call
 * request(). It copies them, with the inherited pageNumber and recordPerPage, into a
 * SearchCriteriaDTO, shows a progress dialog and passes a RetrofitCallback to call.enqueue.
 * handleResponse checks the base response, data and list, calls requestNextPage with the response
 * data, and then reports the list. Any failed check shows an error dialog and reports an
 * ApiException under requestCode.
 */
package quavolor;

import android.content.Context;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorListResponse;
import com.dalveno.generic.response.QuavoLorListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import api.RxSurveyService;
import exception.MissingDataException;
import surveyfilter.QuavoLorFilter;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import java.util.Collections;
import java.util.List;

public class QuavoLorListRequest extends BaseRetrofitService {

    // Tags this request's results for the listener
    public static Integer requestCode = QuavoLorListRequest.class.getName().hashCode();

    /**
     * Null until setDoctorId is called, and passed into the criteria as it stands.
     */
    private Long doctorId;
    /**
     * Null until setFilter is called, in which case no date, market or approval criteria are sent.
     */
    private QuavoLorFilter filter;

    public QuavoLorListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(QuavoLorListResponse listResponse) {
        try {
            handleBaseResponse(listResponse);

            QuavoLorListResponseData responseData = listResponse.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<QuavoLorDTO> list = responseData.getList();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Runs before the listener sees this page, and an exception thrown here goes to the
            // same catch as a missing list.
            requestNextPage(responseData);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * Read only when request() runs, so it must be set before that call to take effect.
     */
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(QuavoLorFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofitApi = RetrofitProvider.getRetrofit(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        // Passed as is, even when null.
        searchCriteria.setDoctorId(doctorId);

        if (filter != null) {
            // Both dates are set whenever a filter exists, whatever values the filter holds.
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // Only one market is sent, as a one-element id list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            // The approve filter is copied only when StringUtils.isNotEmpty accepts it; otherwise
            // the criteria leave it unset.
            if(StringUtils.isNotEmpty(filter.getApproveFilter())){
                searchCriteria.setApproveFilter(filter.getApproveFilter());
            }
        }

        Call<QuavoLorListResponse> call = retrofitApi.create(RxSurveyService.class).getQuavoLorList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<QuavoLorListResponse>(context) {
            @Override
            public void onResponse(Response<QuavoLorListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable call) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
