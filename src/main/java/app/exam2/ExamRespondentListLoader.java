/*
 * Searches exam respondents one page at a time, optionally limited to a date range, and delivers
 * each page's list of ElviLioDTO to the ResponseListener. request builds the search
 * criteria from the inherited paging fields and the optional dateFilter, then enqueues the search
 * call behind a progress dialog. handleListResponse checks the response, calls requestNextPage
 * with the page data and then hands the list to the listener. Any failure is reported as an
 * ApiException with an error dialog, or without one for network errors.
 */
package app.exam2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.response.ExamRespondentListResponse;
import com.dalveno.generic.response.ExamRespondentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.ExamRespondentApi;
import app.menu.RetrofitProvider;

import util.DateUtils;
import util.DialogUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import model.DateRange;

public class ExamRespondentListLoader extends BaseRetrofitService {
    public static Integer requestCode = ElviLioSaver.class.getName().hashCode();

    /**
     * Null means no date bounds are sent. It is read only when request builds its criteria, so it
     * must be set before request is called.
     */
    private DateRange dateFilter;

    public ExamRespondentListLoader(
            Context context, ResponseListener responseListener
    ) {
        super(context, responseListener);
    }

    /**
     * An empty list is accepted and delivered; only a null content list is treated as missing
     * data. requestNextPage runs before the listener is notified, so the paging state is updated
     * before the caller sees this page.
     */
    private void handleListResponse(ExamRespondentListResponse response) {
        try {
            handleBaseResponse(response);
            ExamRespondentListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<ElviLioDTO> respondents = data.getContent();
            if (respondents == null) throw new MissingDataException(apiName, "Details");
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(respondents, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * Takes effect on the next request call; passing null removes the date bounds.
     */
    public void setDateFilter(DateRange dateFilter) {
        this.dateFilter = dateFilter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        // From and to dates are both set together from the range, each formatted by
        // DateUtils.formatDate; a partial range is never built here.
        if (dateFilter != null) {
            criteria.setFromDate(DateUtils.formatDate(dateFilter.getFrom()));
            criteria.setToDate(DateUtils.formatDate(dateFilter.getTo()));
        }
        // Results come newest first when the server sorts by its default field in descending
        // order.
        criteria.setSortOrder("desc");
        // Limits the response to the named fields; nested fields sit in parentheses, so each
        // respondent arrives with its questions, their answers, and its score and approval fields.
        criteria.setResponseFields(
                "Id,CreatedBy(Id,Name,Code),CreatedAt,Survey(Id,Name),Chemist(Id,Name),Site(Id,Name),Doctor(Id,Name),Employee(Id,Name),QuestionList(Id,QuestionType,Question,AnswerList(Id,Option(Id,Option),Selected,Answer,ImageOrFile,Caption)),AchievedScore,ExamScore,IsApproved,ApprovalList(Id),CanEdit,CanApprove"
        );
        Call<ExamRespondentListResponse> call = retrofit.create(ExamRespondentApi.class).search(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<ExamRespondentListResponse>(
                        context) {
                    @Override
                    public void onResponse(Response<ExamRespondentListResponse> response) {
                        stopProgressDialog();
                        handleListResponse(response.body());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        // A network failure gives the listener only an ApiException; no page is
                        // delivered and no next page is requested.
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode)
                            );
                        }
                    }

                }
        );
    }
}
