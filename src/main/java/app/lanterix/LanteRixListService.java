/*
 * Fetches pages of expense claims that match a filter and the caller's role, passing each page's
 * data to the listener. setFilter and setRoleId must be called before request. request copies the
 * inherited paging fields and the filter values into a SearchCriteriaDTO and enqueues the list
 * call. handleListResponse checks that content and stats are present, may advance the page and
 * issue a further request, and then delivers the current page.
 */
package app.lanterix;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LanteRixListResponse;
import com.dalveno.generic.response.LanteRixListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.LanteRixService;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;
import retrofit2.Call;
import retrofit2.Response;
import app.filter.LanteRixFilter;

import java.util.Collections;

import exception.MissingDataException;

public class LanteRixListService extends BaseRetrofitService {
    public static Integer requestCode = LanteRixListService.class.getName().hashCode();
    /**
     * Optional; when null, only paging, the active flag, role scope and response fields are sent.
     */
    private LanteRixFilter filter;
    /**
     * Defaults to 0, which falls into the own-claims branch of request.
     */
    private int roleId;

    public LanteRixListService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * The data block, its content list and its stat block must all be non-null. Any gap becomes a
     * MissingDataException naming the missing part, followed by an ApiException result.
     */
    private void handleListResponse(LanteRixListResponse response) {
        try {
            handleBaseResponse(response);
            LanteRixListResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            if (responseData.getContent() == null) throw new MissingDataException(apiName, "List");
            if (responseData.getStat() == null) throw new MissingDataException(apiName, "Stat");
            loadNextPageIfNotLast(responseData);
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(responseData, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * When isLastPage returns true for the page's last flag, the shared page number is advanced
     * and request runs again. The next page's call is therefore enqueued before this page reaches
     * the listener, and each arriving page triggers its own onApiResponse.
     */
    private void loadNextPageIfNotLast(LanteRixListResponseData rd) {
        Boolean last = rd.getLast();
        if (!StringUtils.isLastPage(last)) {
            goToNextPage();
            request();
        }
    }

    public void setFilter(LanteRixFilter filter) {
        this.filter = filter;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @Override
    public void request() {
        LanteRixService service =
                        RetrofitProvider.getRetrofit(context)
                                .create(LanteRixService.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // pageNumber and recordPerPage come from the base class and are read fresh on every
        // request, so advancing the page before this call changes which page is fetched.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        if (filter != null) {
            criteria.setApproveFilter(filter.getApproveFilter());
            // The filter date bounds a whole month. A date in mid-March sends the start and end of
            // March, formatted by DateUtils.
            criteria.setFromDate(DateUtils.formatDate(DateUtils.startOfMonth(filter.getDate())));
            criteria.setToDate(DateUtils.formatDate(DateUtils.endOfMonth(filter.getDate())));
            if (filter.getMarket() != null) {
                // Only the one selected market id is sent, wrapped as a single-element list.
                criteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getUserRole() != null) {
                criteria.setUserRoleId(filter.getUserRole().getId());
            }
        }
        // roles 4 and 5 list their subordinates' claims instead of their own
        if (roleId == 4
            || roleId == 5) {
            criteria.setSubOrdinatesOnly(true);
        } else {
            criteria.setUserId(UserSession.getUserId(context));
        }
        criteria.setResponseFields("Id,ClaimDate,ExpenseType(Id,Name),User(Id,Name,Code),Expense,IsApproved,ApprovalList(Id)");
        Call<LanteRixListResponse> call = service.list(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<LanteRixListResponse>(context) {

                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(final Response<LanteRixListResponse> response) {
                        stopProgressDialog();
                        LanteRixListResponse responseBody = response.body();
                        handleListResponse(responseBody);
                    }
                });
    }

}
