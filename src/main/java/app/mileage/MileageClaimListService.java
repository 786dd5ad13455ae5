/*
 * Loads a page of mileage claims, either the user's own or those of subordinates, for a date or
 * date range taken from a shared filter and the current mode, and delivers the list to the
 * listener. setFilter and setMode store state that request() reads each time it runs. request()
 * also uses the inherited pageNumber and recordPerPage. processResponse validates the reply, calls
 * requestNextPage with the data, then sends the list or an ApiException tagged with requestCode.
 */
package app.mileage;

import android.content.Context;

import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MileageClaimListResponse;
import com.dalveno.generic.response.MileageClaimListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DateUtils;
import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import app.api.MileageClaimApi;

import filter.MileageClaimFilter;

public class MileageClaimListService extends BaseRetrofitService {

    /**
     * Class-name hash that tags every result from this service.
     */
    public static Integer requestCode = MileageClaimListService.class.getName().hashCode();

    /**
     * Stays 0 until setMode runs; the values 1, 4 and 5 change the request below.
     */
    private int mode;
    private MileageClaimFilter filter;

    public MileageClaimListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setFilter(MileageClaimFilter filter) {
        this.filter = filter;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void request() {

        Retrofit retrofit = RetrofitProvider.getMileageRetrofit(context);
        MileageClaimApi mileageClaimApi = retrofit.create(MileageClaimApi.class);

        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Active is always set to true, whatever the filter or mode.
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        // Without a filter, no approval filter, dates or market are sent.
        if (filter != null) {
            dto.setApproveFilter(filter.getApproveFilter());
            Calendar fromDate = filter.getCalendar();
            Calendar toDate = filter.getCalendar();
            // Mode 1 sends the filter's calendar as both the from and the to date, a single day.
            // Any other mode, the default 0 included, widens them through DateUtils.startOfMonth
            // and endOfMonth.
            if (mode != 1) {
                fromDate = DateUtils.startOfMonth(fromDate);
                toDate = DateUtils.endOfMonth(toDate);
            }
            dto.setFromDate(DateUtils.formatDate(fromDate));
            dto.setToDate(DateUtils.formatDate(toDate));
            if (filter.getMarket() != null) {
                // A chosen market becomes a one-element id list.
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Modes 4 and 5 ask for subordinates only and send no user id. Every other mode, including
        // 1, sends the session user's id.
        if (mode == 4 || mode == 5) {
            dto.setSubOrdinatesOnly(true);
        } else {
            dto.setUserId(UserSession.getUserId(context));
        }
        // Names the fields the reply should include, with nested selections in parentheses, for
        // example User(Id,Name,Code). A field left out of this string is not requested.
        String responseFields = "Id," +
                "User(Id,Name,Code)," +
                "Market(Id,Name)," +
                "ClaimDate," +
                "Mileage," +
                "Expense," +
                "MeterReading," +
                "MeterImage," +
                "Note," +
                "Transport(Id,Name)," +
                "IsApproved," +
                "CanApprove," +
                "ApprovalList(Id,ApprovedBy(Id,Name,Code,Designation),CreatedAt)";
        dto.setResponseFields(responseFields);

        Call<MileageClaimListResponse> apiCall = mileageClaimApi.getMileageClaimList(dto);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<MileageClaimListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Both callback paths close the dialog opened before the call.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<MileageClaimListResponse> apiResponse) {
                stopProgressDialog();
                processResponse(apiResponse.body());
            }
        });

    }

    private void processResponse(MileageClaimListResponse response) {
        // Process the response
        try {
            // Handle base response
            handleBaseResponse(response);
            // Get the data
            MileageClaimListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Get content(list) from the data
            List<MileageClaimDTO> resultList = data.getContent();
            // An empty list is accepted; only a missing content list is treated as an error.
            if (resultList == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Request for next page
            requestNextPage(data);
            // On success
            if (retrofitResponseListener != null) {
                // requestNextPage has already run with this data, so an exception from it turns
                // the page into an error result instead of this list.
                retrofitResponseListener.onApiResponse(new ApiResponse(resultList, requestCode));
            }
        } catch (Exception e) {
            // Shown before the listener hears of the failure, with the exception message passed as
            // it is.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
