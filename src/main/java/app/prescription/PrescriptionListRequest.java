/*
 * Fetches one page of active prescriptions, sorted descending, and passes the page data to a
 * listener. Callers set the doctor, user scope and filter through the setters before request().
 * request() copies these into a SearchCriteriaDTO along with the inherited pageNumber and
 * recordPerPage, names the response fields, and hands a RetrofitCallback to call.enqueue.
 * handleListResponse needs both the data and its content list; a missing part, like a transport
 * failure, reaches the listener as an ApiException under requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionListResponseData;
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

import exception.MissingDataException;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import util.DateUtils;
import util.DialogUtils;

import app.invoice.api.PrescriptionApi;

import app.filter.PrescriptionFilter;

public class PrescriptionListRequest extends BaseRetrofitService {
    public static Integer requestCode = PrescriptionListRequest.class.getName().hashCode();
    /**
     * Copied into the criteria on every request, even when null, so it must be set before
     * request() is called.
     */
    private Long doctorId;
    /**
     * With the default 0, request() takes the else-if branch and puts the logged-in user's id into
     * the criteria; only the values 1, 3 and 4 change that.
     */
    private int userScope = 0;
    private PrescriptionFilter filter;

    public PrescriptionListRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleListResponse(PrescriptionListResponse response) {
        try {
            handleBaseResponse(response);
            PrescriptionListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // An empty content list passes and only a null list is rejected. The resulting
            // MissingDataException is shown in an error dialog by the catch before the listener
            // gets an ApiException.
            if (data.getContent() == null) throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setUserScope(int userScope) {
        this.userScope = userScope;
    }

    public void setFilter(PrescriptionFilter prescriptionFilter) {
        filter = prescriptionFilter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(pageNumber);
        searchCriteria.setRecordsPerPage(recordPerPage);

        searchCriteria.setDoctorId(doctorId);

        // Without a filter, no approval, date, market, type or role criteria are set. Each nested
        // market, prescription type or user role is sent by its id only when it is present.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // Only the one chosen market is sent, wrapped in an immutable single-element list.
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getPrescriptionType() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
            if (filter.getUserRole() != null) {
                searchCriteria.setUserRoleId(filter.getUserRole().getId());
            }
        }

        // scopes 3 and 4: subordinates only; scope 1: no user restriction; otherwise the current user
        if (userScope == 3 || userScope == 4) {
            searchCriteria.setSubOrdinatesOnly(true);
        } else if (userScope != 1) {
            // Example: userScope 0 or 2 sends the current session's user id and leaves the
            // subordinates flag unset.
            searchCriteria.setUserId(UserSession.getUserId(context));
        } else {
            // Scope 1 sends neither a user id nor the subordinates flag.
            searchCriteria.setUserId(null);
            searchCriteria.setSubOrdinatesOnly(null);
        }
        searchCriteria.setSortOrder("desc");
        // Names the fields wanted in the response, with sub-fields nested in parentheses under
        // their parent field.
        String responseFields = "Id,CapturedAt,Image,Market,PrescriptionType," +
                "User(Id,Name,Code,UserType,UserRole(Id,MarketLevel(Id,Rank))),Doctor(Id,Code,Name,DoctorDesignation,DoctorDegreeList(Id,Degree(Id,Name)))," +
                "Institute(Id,Name),Chamber(Id,Name),PrescriptionType(Id,Name)," +
                "DetailList(Product(Name),)," +
                "ForwardList(Id,Index,ForwardedBy(Id,Index))," +
                "Institute(Id,Name)," +
                "RejectReason,ForwardedBy(Id,Name,Code)," +
                "CanEdit,Forwarded,CanApprove,IsApproved";
        searchCriteria.setResponseFields(responseFields);

        Call<PrescriptionListResponse> call = retrofit.create(PrescriptionApi.class).getPrescriptionList(searchCriteria);
        // The progress dialog opens before the callback is registered, and both callback methods
        // close it first. It is therefore gone before any error dialog from handleListResponse
        // appears.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<PrescriptionListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<PrescriptionListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }
}
