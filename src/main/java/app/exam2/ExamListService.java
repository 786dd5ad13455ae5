/*
 * Lists the active exams whose date range is today, one page per request() call. request() builds
 * criteria from the inherited pageNumber and recordPerPage, sets both exam dates to today, asks
 * only for Id and Name, and enqueues the call. handleListResponse checks the page, lets the base
 * class move on to the next page, and gives the page's SurveyDTO list to the listener tagged with
 * requestId. Failures yield an ApiException result.
 */
package app.exam2;

import android.content.Context;

import util.DateUtils;
import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SurveyDTO;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.ExamListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ExamApi;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

/**
 * Overrides request() so the inherited paging drives this query.
 */
public class ExamListService extends BaseRetrofitService {

    /**
     * Tag that lets a shared listener tell exam-list pages apart.
     */
    public static Integer requestId = ExamListService.class.getName().hashCode();

    public ExamListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    //region CALLBACK
    private void handleListResponse(ExamListResponse response) {
        // Unlike the competitor list, this calls only requestNextPage and not
        // handleDownloadedUntilNow. An empty content list is delivered normally; only a null list
        // is an error.
        try {
            handleBaseResponse(response);
            ExamListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");

            List<SurveyDTO> details = data.getContent();
            if (details == null) throw new MissingDataException(this.apiName, "List");
            // Runs before the listener sees the page. If it throws, the page is reported as an
            // ApiException instead.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }

    }
    //endregion

    //region RETROFIT SERVICE
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        ExamApi api = retrofit.create(ExamApi.class);

        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        // Uses the inherited recordPerPage as it stands. Unlike the competitor list, it does not
        // set its own page size.
        criteria.setRecordsPerPage(recordPerPage);
        // One Calendar supplies both dates, so the from and to dates are always the same day. That
        // day is the device's current date in its default time zone, at the moment request() runs.
        Calendar cal = Calendar.getInstance();
        criteria.setExamFromDate(DateUtils.formatDate(cal));
        criteria.setExamToDate(DateUtils.formatDate(cal));
        // Only Id and Name are requested, so fuller exam data has to come from ExamDetailsService.
        final String responseFields = "Id,Name";
        criteria.setResponseFields(responseFields);
        Call<ExamListResponse> call = api.getExamList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ExamListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<ExamListResponse> response) {
                // Dismissed before handling so error dialogs from the handler show on top.
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }
    //endregion
}
