/*
 * Fetches one page of active doctor visit plans for a user and hands the result to a listener. The
 * search can be narrowed by doctor, and by month or by a single approved date. Callers set the
 * filters through the setters and then call request, which builds a SearchCriteriaDTO, opens a
 * progress dialog and issues the call. On a reply, handleListResponse checks the data and asks for
 * the next page. It then passes the listener either the whole page data or just its list of plans,
 * always tagged with requestCode, with an ApiException standing for any failure.
 */
package app.visitplan;

import android.content.Context;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import api.DoctorVisitPlanService;

import enums.ApprovalStatus;

import util.DialogUtils;
import util.DateUtils;

public class DoctorVisitPlanList extends BaseRetrofitService {
    public static Integer requestCode = DoctorVisitPlanList.class.getName().hashCode();
    private Calendar date;
    private Long doctorId;
    /**
     * When true the listener receives the whole response data object; when false it gets only the
     * content list.
     */
    private boolean returnFullData;
    private int filterType; // 0 or 1: by month and year, 2: approved plans of the date
    /**
     * When null, request searches for the logged-in user taken from UserSession.
     */
    private Long userId;

    public DoctorVisitPlanList(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleListResponse(DoctorVisitPlanListResponse response) {
        try {
            handleBaseResponse(response);
            DoctorVisitPlanListResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<DoctorVisitPlanDTO> details = responseData.getContent();
            if (details == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // request next page
            requestNextPage(responseData);
            // success response
            if (returnFullData) {
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(responseData, requestCode));
            } else {
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(details, requestCode));
            }
        } catch (Exception ex) {
            // error response
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * These setters only store values that request reads later. Nothing resets them, so a reused
     * instance keeps its earlier filters.
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setReturnFullData(boolean returnFullData) {
        this.returnFullData = returnFullData;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorVisitPlanService api = retrofit.create(DoctorVisitPlanService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // pageNumber and recordPerPage are inherited paging state.
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);
        searchCriteria.setUserId(userId == null ? UserSession.getUserId(context) : userId);
        searchCriteria.setDoctorId(doctorId);
        // With no date, or with a filterType other than 0, 1 or 2, no date criteria are sent, and
        // plans of any date match.
        if (date != null) {
            // by month and year
            if (filterType == 0 || filterType == 1) {
                // Calendar months are zero-based, so March reads as 2 and is sent as 3.
                int month = date.get(Calendar.MONTH) + 1;
                int year = date.get(Calendar.YEAR);
                searchCriteria.setMonth(month);
                searchCriteria.setYear(year);
            }
            // for approve filter
            else if (filterType == 2) {
                // The same date is used for both bounds, which limits results to that one day and
                // to approved plans only.
                searchCriteria.setFromDate(DateUtils.toDate(date));
                searchCriteria.setToDate(DateUtils.toDate(date));
                searchCriteria.setApproveFilter(ApprovalStatus.APPROVED.getName());
            }
        }
        // response fields
        String responseFields = "Id,ScheduleDate,IsVisited,VisitId,Doctor(Id,Name,Code),DoctorDegreeList(Id,Degree(Id,Name)),VisitPlanBrandList(Id,Brand(Id,Name)),VisitPlanProductList(Id,Product(Id,Name,Code,Gift,Sample,PPM),Quantity),IsApproved";
        // Names are comma-separated, with nested fields in parentheses, e.g. Doctor(Id,Name,Code).
        // A field a screen needs must be added to this string.
        searchCriteria.setResponseFields(responseFields);
        Call<DoctorVisitPlanListResponse> call = api.getList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DoctorVisitPlanListResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // error processing
                stopProgressDialog();
                // A transport failure shows no error dialog here; only the listener is told.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<DoctorVisitPlanListResponse> response) {
                stopProgressDialog();
                // handle response
                handleListResponse(response.body());
            }
        });
    }
}
