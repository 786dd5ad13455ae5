/*
 * Loads the session user's MonthlyTaDaAndMileageSummaryDTO, narrowed by an optional MonthlyTaDaAndMileageSummaryFilter
 * filter, and passes it to the listener. setSummaryFilter should be called before fetchSummary.
 * fetchSummary turns the filter into month, year, approval and market criteria and enqueues the
 * summary call with a progress dialog. The handler checks for the data block and the summary
 * object, and any failure shows an error dialog and reports an ApiException result under
 * requestCode.
 */
package app.lanterix;

import android.content.Context;

import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LanteRixSummaryResponse;
import com.dalveno.generic.response.LanteRixSummaryResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.LanteRixService;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import util.DialogUtils;
import retrofit2.Call;
import retrofit2.Response;
import app.filter.MonthlyTaDaAndMileageSummaryFilter;

import java.util.Calendar;
import java.util.Collections;

import exception.MissingDataException;

public class LanteRixSummaryService extends BaseRetrofitService {
    public static Integer requestCode = LanteRixSummaryService.class.getName().hashCode();
    /**
     * MonthlyTaDaAndMileageSummaryFilter serves only as a filter holder here. A null filter sends just the active flag,
     * user id and response fields.
     */
    private MonthlyTaDaAndMileageSummaryFilter summaryFilter;

    public LanteRixSummaryService(Context context, ResponseListener listener) {
        super(context, listener);
    }

    /**
     * No paging follow-up happens, unlike in the list service: one response leads to one result
     * for the listener.
     */
    private void handleSummaryResponse(LanteRixSummaryResponse response) {
        try {
            handleBaseResponse(response);
            LanteRixSummaryResponseData responseData = response.getData();
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            MonthlyTaDaAndMileageSummaryDTO dto = responseData.getMonthlyTaDaAndMileageOfUser();
            if (dto == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(dto, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void fetchSummary(int pageNumber) {
        LanteRixService service =
                RetrofitProvider.getRetrofit(context)
                        .create(LanteRixService.class);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        if (summaryFilter != null) {
            criteria.setApproveFilter(summaryFilter.getApproveFilter());
            // Without a date, month and year are left unset.
            if (summaryFilter.getDate() != null) {
                // Calendar months are zero-based, so March reads as 2 and is sent as 3.
                criteria.setMonth(summaryFilter.getDate().get(Calendar.MONTH) + 1);
                criteria.setYear(summaryFilter.getDate().get(Calendar.YEAR));
            }
            if (summaryFilter.getMarket() != null) {
                // Only the one selected market is sent, as a single-element list.
                criteria.setMarketIdList(Collections.singletonList(summaryFilter.getMarket().getId()));
            }
        }
        // Always the session user's own summary; there is no subordinate scope here, unlike in the
        // list service.
        criteria.setUserId(UserSession.getUserId(context));
        criteria.setResponseFields("Id,DailyList(Id,Date,Ta,Da,MileageExpense),NorteTecList(Id,Name,Allowance),TotalTa,TotalDa,TotalMileageExpense,TotalAmount");
        Call<LanteRixSummaryResponse> call = service.summary(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(
                new RetrofitCallback<LanteRixSummaryResponse>(context) {

                    @Override
                    public void onFailure(Throwable t) {
                        stopProgressDialog();
                        if (retrofitResponseListener != null) {
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                        }
                    }

                    @Override
                    public void onResponse(final Response<LanteRixSummaryResponse> response) {
                        // A null body from an error status fails inside the handler and produces
                        // the error result.
                        stopProgressDialog();
                        LanteRixSummaryResponse responseBody = response.body();
                        handleSummaryResponse(responseBody);
                    }
                });
    }

    /**
     * Replaces the filter used by the next fetchSummary; a call already enqueued keeps the
     * criteria it was built with.
     */
    public void setSummaryFilter(MonthlyTaDaAndMileageSummaryFilter summaryFilter) {
        this.summaryFilter = summaryFilter;
    }
}
