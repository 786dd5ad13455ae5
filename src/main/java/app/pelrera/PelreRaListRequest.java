/*
 * Pages through TA/DA claims and hands each page's list to the ResponseListener under requestId. A
 * caller may set a ClaimFilter and a listType before request(). request() turns the inherited page
 * settings, the filter and the list type into a SearchCriteriaDTO and registers a callback on the
 * call. The reply goes to handlePelreRaList, which validates it, calls requestNextPage and
 * delivers the list. Errors reach the listener as an ApiException, with a dialog as well when the
 * reply fails validation.
 */
package app.pelrera;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.PelreRaDTO;
import com.dalveno.generic.response.PelreRaListResponse;
import com.dalveno.generic.response.PelreRaListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import app.invoice.api.PelreRaService;

import util.DateUtils;
import util.DialogUtils;

import enums.ApprovalStatus;

import filter.ClaimFilter;

public class PelreRaListRequest
    extends BaseRetrofitService {
    public static Integer requestId = PelreRaListRequest.class.getName().hashCode();
    /**
     * Selects query variants in request(): 1 asks for ids only, 4 and 5 fetch subordinates'
     * claims, and 5 also forces the waiting-for-approval filter. Any other value, including the
     * default 0, fetches the user's own claims with full fields.
     */
    private int listType = 0;
    /**
     * Optional; when null, no approval, date, market or role criteria are sent.
     */
    private ClaimFilter filter;
    public PelreRaListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handlePelreRaList(PelreRaListResponse response) {
        try {
            handleBaseResponse(response);
            PelreRaListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");

            List<PelreRaDTO> content = data.getContent();
            if (content == null) throw new MissingDataException(apiName, "List");

            // Unlike ProductBrandListRequest, no handleDownloadedUntilNow call runs before
            // requestNextPage here.
            requestNextPage(data);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(content, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
        }
    }
    /**
     * Read only when request() builds the criteria, so it must be set before request() to take
     * effect.
     */
    public void setFilter(ClaimFilter filter) {
        this.filter = filter;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setPageNumber(this.pageNumber);
        searchCriteriaDTO.setRecordsPerPage(this.recordPerPage);
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
            // Both bounds come from the single filter date, so the range covers that date from
            // DateUtils' start to its end.
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(DateUtils.startOfMonth(filter.getCalendar())));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(DateUtils.endOfMonth(filter.getCalendar())));
            // Only one market is sent, as a one-element id list; a missing market or role leaves
            // that criterion unset.
            if (filter.getMarket() != null)
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            if (filter.getUserRole() != null)
                searchCriteriaDTO.setUserRoleId(filter.getUserRole().getId());
        }
        // This runs after the filter block, so for list type 5 it overrides any approve filter
        // taken from ClaimFilter.
        if (listType == 5)
            searchCriteriaDTO.setApproveFilter(ApprovalStatus.WAITING_FOR_APPROVAL.getName());
        // list types 4 and 5 fetch subordinates' claims instead of the user's own
        if ((listType == 4) || (listType == 5))
            searchCriteriaDTO.setSubOrdinatesOnly(true);
        else
            searchCriteriaDTO.setUserId(UserSession.getUserId(context));
        // Descending order is requested for every list type.
        searchCriteriaDTO.setSortOrder("desc");
        // list type 1 only needs the ids
        searchCriteriaDTO.setResponseFields(
            listType == 1 ? "Id" : "Id,User(Id,Name,Code),Market(Id,Name),TourType(Id,Name),ClaimDate,Ta,Da,Note,IsApproved,ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt),CanApprove"
        );
        Call<PelreRaListResponse> call = retrofit
                .create(PelreRaService.class)
                .getPelreRaList(searchCriteriaDTO);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<PelreRaListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Transport failures show no dialog here and go only to the listener.
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
            @Override
            public void onResponse(Response<PelreRaListResponse> response) {
                stopProgressDialog();
                handlePelreRaList(response.body());
            }
        });
    }
}
