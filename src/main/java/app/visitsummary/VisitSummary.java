/*
 * Fetches one user's visit, prescription and order counts for a single day and passes them to a
 * listener. Callers set the date and user id, then call request. It puts the same formatted date
 * in both bounds of a SearchCriteriaDTO, opens a progress dialog and issues the call.
 * handleSummaryResponse checks the reply and either hands the listener the summary DTO or shows an
 * error dialog and sends an ApiException. Every outcome carries requestCode.
 */
package app.visitsummary;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitPrescriptionAndOrderCountDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponseData;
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

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.VisitPrescriptionAndOrderCountService;

import util.DialogUtils;
import util.DateUtils;

public class VisitSummary extends BaseRetrofitService {
    /**
     * A class-name hash used to tag this service's responses.
     */
    public static Integer requestCode = VisitSummary.class.getName().hashCode();
    /**
     * request reads this as both the start and the end of the range, so the summary always covers
     * one day.
     */
    private Calendar date;
    /**
     * Sent as given; unlike DoctorVisitPlanList, a null value does not fall back to the session
     * user.
     */
    private Long userId;

    public VisitSummary(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A null data object or a null summary raises a MissingDataException, caught below like any
     * other error from these checks.
     */
    private void handleSummaryResponse(VisitPrescriptionAndOrderCountOfUserSummaryResponse response) {
        try {
            handleBaseResponse(response);
            VisitPrescriptionAndOrderCountOfUserSummaryResponseData responseData = response.getData();
            if (responseData == null) {
                throw new MissingDataException(apiName, "Data");
            }
            VisitPrescriptionAndOrderCountDTO details = responseData.getSummary();
            if (details == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // success response
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestCode));
        } catch (Exception ex) {
            // error response
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * Both setters must run before request, which reads the stored values; the values persist
     * across repeated requests.
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        VisitPrescriptionAndOrderCountService api = retrofit.create(VisitPrescriptionAndOrderCountService.class);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setUserId(userId);
        searchCriteria.setFromDate(DateUtils.formatDate(date));
        searchCriteria.setToDate(DateUtils.formatDate(date));
        // response fields
        String responseFields = "Id,DoctorVisitCount,PrescriptionCount,OrderCount,OrderAmount";
        // The list names the visit, prescription and order counts plus the order amount;
        // handleSummaryResponse reads them back through getSummary.
        searchCriteria.setResponseFields(responseFields);
        Call<VisitPrescriptionAndOrderCountOfUserSummaryResponse> call = api.getSummary(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<VisitPrescriptionAndOrderCountOfUserSummaryResponse>(context) {
            @Override
            public void onFailure(Throwable e) {
                // error processing
                stopProgressDialog();
                // On a transport failure the listener gets an ApiException and no error dialog is
                // shown.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }

            @Override
            public void onResponse(Response<VisitPrescriptionAndOrderCountOfUserSummaryResponse> response) {
                // The progress dialog closes before the reply is checked, so it is already gone if
                // an error dialog follows.
                stopProgressDialog();
                // handle response
                handleSummaryResponse(response.body());
            }
        });
    }
}
