/*
 * Requests one page of active seen-Rx records and passes that page's list to the listener; the
 * search is narrowed by doctor, approval state, date range, market and the user's role. Callers
 * set the doctor id, filter and role through the setters before request(), which reads them when
 * it builds the SearchCriteriaDTO. pageNumber and recordPerPage come from the base class.
 * handleResponse checks the reply, calls requestNextPage with it, and then reports the list or an
 * ApiException under this class's tag.
 */
package app.melsavan;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioListResponse;
import com.dalveno.generic.response.SynoRioListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.SynoRioService;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import util.DialogUtils;
import util.DateUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import filter.SeenRxFilter;

public class SynoRioListFetcher extends BaseRetrofitService {
    public static Integer tag = SynoRioListFetcher.class.getName().hashCode();

    private Long doctorId;
    private SeenRxFilter filter;
    /**
     * Defaults to 0 when setUserRole is never called, which falls into the branch that limits the
     * search to the session user's own id.
     */
    private int userRole;

    public SynoRioListFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Handle response
     *
     * @param body {@link SynoRioListResponse}
     */
    private void handleResponse(SynoRioListResponse body) {
        try {
            handleBaseResponse(body);
            SynoRioListResponseData data = body.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            List<SynoRioDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(this.apiName, "Details");
            // requestNextPage receives the reply data before the listener is told of this page,
            // and an exception from it is reported like any other failure.
            requestNextPage(data);
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(list, tag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(SeenRxFilter filter) {
        this.filter = filter;
    }

    public void setUserRole(int role) {
        this.userRole = role;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SynoRioService service = retrofit.create(SynoRioService.class);
        SearchCriteriaDTO entity = new SearchCriteriaDTO();
        entity.setActive(true);
        entity.setPageNumber(this.pageNumber);
        entity.setRecordsPerPage(this.recordPerPage);
        entity.setDoctorId(doctorId);
        // With no filter, the search carries only the active flag, paging, doctor id, user scope,
        // sort order and field list.
        if (this.filter != null) {
            entity.setApproveFilter(this.filter.getApprovalStatus());
            entity.setFromDate(DateUtils.toDate(this.filter.getFromDate()));
            entity.setToDate(DateUtils.toDate(this.filter.getToDate()));
            if (this.filter.getMarket() != null) {
                // Only one market can be sent: its id becomes a single-element list.
                entity.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
            }
        }
        // roles 4 and 5 see their subordinates' records instead of their own
        if (this.userRole != 4 && this.userRole != 5) {
            // The user id is read from UserSession on each request, so the next page request picks
            // up a change of session.
            entity.setUserId(UserSession.getUserId(context));
        } else {
            entity.setSubOrdinatesOnly(true);
        }
        // Sort order and field list are the same fixed strings for every page request.
        entity.setSortOrder("desc");
        entity.setResponseFields("Id,User(Id,Name,Code),CreatedAt,RxCount,IsApproved,ApprovalList(Id)");
        Call<SynoRioListResponse> call = service.getList(entity);
        this.startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<SynoRioListResponse>(context) {
            @Override
            public void onResponse(Response<SynoRioListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // On a transport failure the listener gets an ApiException, with no alert shown.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }


}
