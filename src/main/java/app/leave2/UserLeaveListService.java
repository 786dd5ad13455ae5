/*
 * Fetches one page of leave requests and passes the page's list to a ResponseListener. setFilter
 * and setRoleType must be called before request, because request reads both fields when it builds
 * the search criteria. The criteria take the page position from the base class, the optional
 * filter, and a choice between the session user and their subordinates. The reply goes through
 * deliverUserLeaves, which runs the paging step and then sends the list tagged with listenerId.
 */
package app.leave2;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.UserLeaveListResponse;
import com.dalveno.generic.response.UserLeaveListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import app.invoice.api.UserLeaveApi;

import model.LeaveFilter;

import util.DateUtils;
import util.DialogUtils;

public class UserLeaveListService extends BaseRetrofitService {
    /**
     * Comes from the class name and is shared by all instances; it tags each ApiResponse as coming
     * from this list service.
     */
    public static Integer listenerId = UserLeaveListService.class.getName().hashCode();

    /**
     * Optional; when null, no approval, date or role filter is sent.
     */
    private LeaveFilter filter;
    /**
     * Defaults to 0 when setRoleType is never called, which falls into the branch that requests
     * the session user's own leaves.
     */
    private int roleType;

    public UserLeaveListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * The list must be non-null, though it may be empty. Any exception, including one raised by
     * the paging step, is caught. The listener then gets a new ApiException and never receives
     * this page.
     */
    private void deliverUserLeaves(UserLeaveListResponse response) {
        try {
            super.handleBaseResponse(response);
            UserLeaveListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<UserLeaveDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Runs with the whole data block before the listener is called, so any paging state it
            // updates is set by the time the page is delivered.
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(list, listenerId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), listenerId));
            }
        }
    }

    public void setFilter(LeaveFilter filter) {
        this.filter = filter;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        // search criteria
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // Both values come from the base class, so each request asks for whichever page that state
        // currently points to.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
            // A filter without a user role still applies its approval and date filters and only
            // leaves out the role id.
            if (filter.getUserRole() != null) {
                searchCriteriaDTO.setUserRoleId(filter.getUserRole().getId());
            }
        }
        // role types 4 and 5 list their subordinates' leaves instead of their own
        if (roleType == 4
                || roleType == 5) {
            searchCriteriaDTO.setSubOrdinatesOnly(true);
        } else {
            // Every other role type, including the default 0, restricts the list to the session
            // user's own records.
            searchCriteriaDTO.setUserId(UserSession.getUserId(context));
        }
        // The descending sort order is fixed and cannot be changed through the filter.
        searchCriteriaDTO.setSortOrder("desc");
        // This string is sent to the server as written, and the filter cannot change it.
        searchCriteriaDTO.setResponseFields("Id,CreatedAt,IsApproved,ApprovalList(Id),User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),LeaveType(Id,Name),FromDate,ToDate,Note");

        Call<UserLeaveListResponse> call =
                retrofit.create(UserLeaveApi.class)
                        .getUserLeaveList(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<UserLeaveListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), listenerId));
                        }
                    }

                    @Override
                    public void onResponse(Response<UserLeaveListResponse> response) {
                        stopProgressDialog();
                        deliverUserLeaves(response.body());
                    }
                });
    }
}
