/*
 * request builds search criteria from the values given to the setters and the base service's page
 * number and page size. It enqueues VisitService.getList and passes the response body to
 * handleResponse. That method checks the body, runs the base class's next-page step, then hands
 * the visits to the listener. The setters must be called before request, which reads the fields at
 * call time. Failures reach the listener as an ApiResponse wrapping an ApiException, under the
 * same tag as successes; only errors met while handling a response also show an error dialog.
 */
package service;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.VisitListResponse;
import com.dalveno.generic.response.VisitListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import app.invoice.api.VisitService;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import enums.ApprovalStatus;
import exception.MissingDataException;
import filter.VisitFilter;
import retrofit2.Call;
import retrofit2.Response;
import util.DateUtils;
import util.DialogUtils;

/**
 * Fetches the chemist/site visits that the list's type, chemist or site and filter ask for, page
 * after page; each page reaches the listener as a list of visits. Type 5 lists the subordinates'
 * visits, types 1 and 6 those of one chemist or site, and any other type the user's own.
 */
public class VisitsFetcher extends BaseRetrofitService {

    /**
     * The class name's hash tags every ApiResponse this fetcher sends, so a listener shared with
     * other fetchers can tell them apart.
     */
    public static Integer tag = VisitsFetcher.class.getName().hashCode();

    /**
     * 1 means a chemist, 6 a site, 5 subordinates, and anything else the user's own. Left unset it
     * is 0, which gives the user's own visits.
     */
    private int type;
    /**
     * 1 requires a customer and 2 a site; any other value, including the default 0, adds neither.
     */
    private int visitFor;
    private Long chemistId;
    private Long siteId;
    private VisitFilter filter;

    public VisitsFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    public void setType(int type) { this.type = type; }
    public void setVisitFor(int visitFor) { this.visitFor = visitFor; }
    public void setChemistId(Long chemistId) { this.chemistId = chemistId; }
    public void setSiteId(Long siteId) { this.siteId = siteId; }
    public void setFilter(VisitFilter filter) { this.filter = filter; }

    private void handleResponse(VisitListResponse body) {
        try {
            handleBaseResponse(body);
            VisitListResponseData data = body.getData();
            // A missing data object or content list throws MissingDataException. The catch below
            // turns it, like any other exception here, into an error dialog and an ApiException
            // response.
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<VisitDTO> visits = data.getContent();
            if (visits == null) throw new MissingDataException(apiName, "List");
            // The next-page step runs before this page reaches the listener.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(visits, tag));
            }
        } catch (Exception ex) {
            // The exception's message is shown under the generic error title.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // The page number and page size are fields of the base class, which holds the paging
        // state.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        if (visitFor == 1) criteria.setCustomerRequired(true);
        if (visitFor == 2) criteria.setSiteRequired(true);
        // The checks run in the order 1, 6, 5, and only one branch applies. A chemist id set with
        // type 6 is therefore not sent.
        if (type == 1) {
            criteria.setChemistId(chemistId);
        } else if (type == 6) {
            criteria.setSiteId(siteId);
        } else if (type == 5) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            // The fallback scopes the visits to the signed-in user's id from the session.
            criteria.setUserId(UserSession.getUserId(context));
        }
        if (filter != null) {
            // A filter whose status is ALL sends no approval filter; any other status is sent as
            // it is.
            if (!ApprovalStatus.ALL.getName().equals(filter.getApprovalStatus())) {
                criteria.setApproveFilter(filter.getApprovalStatus());
            }
            // When a filter is present, both dates are always converted and sent.
            criteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.toDate(filter.getToDate()));
        }
        criteria.setSortOrder("desc");
        // Names the visit fields, and the nested fields, that the list asks the server to return.
        criteria.setResponseFields("Id,VisitType(Id,Name),Chemist(Id,Name),User(Id,Name,Code),CreatedAt,IsApproved");
        Call<VisitListResponse> call = RetrofitProvider.getRetrofit(context).create(VisitService.class).getList(criteria);
        // The progress dialog starts before the call is queued and is stopped in both callbacks.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<VisitListResponse>(context) {
            @Override
            public void onResponse(Response<VisitListResponse> response) {
                stopProgressDialog();
                // The body goes to handleResponse, where any exception is caught and reported.
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here; only the ApiException response goes
                // out.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }
}
