/*
 * Fetches a per-doctor summary of active doctor orders and passes the rows to a ResponseListener.
 * Each row asks for the doctor's Id, Name and Code plus Count and Amount. A SummaryFilter set
 * through setFilter before request() narrows the search by date range and, optionally, by market.
 * The callback closes the progress dialog and hands the result to handleSummaryResponse, which
 * needs both data and its content before it delivers the list. Every failure becomes an
 * ApiResponse with an ApiException, tagged with tag.
 */
package app.ixtebex;

import android.content.Context;

import com.dalveno.generic.dto.IxteBexSummaryReportDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexSummaryByDoctorResponse;
import com.dalveno.generic.response.IxteBexSummaryByDoctorResponseData;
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

import app.invoice.api.IxteBexService;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import filter.SummaryFilter;

public class IxteBexSummaryByDoctorRequest extends BaseRetrofitService {

    /**
     * Class-name hash, the same for all instances, and it tags results and failures alike.
     */
    public static Integer tag = IxteBexSummaryByDoctorRequest.class.getName().hashCode();

    /**
     * Optional: with no filter, the criteria carry only the active flag, with no date or market
     * limit.
     */
    private SummaryFilter filter;

    public IxteBexSummaryByDoctorRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    // region getter setter
    public void setFilter(SummaryFilter filter) {
        this.filter = filter;
    }
    // endregion

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (filter != null) {
            // The from and to dates are formatted with DateUtils.toDate, and a market, when
            // set, is sent as a single-element id list.
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // For each row this asks for Id, the doctor's Id, Name and Code, and the Count and Amount
        // fields.
        searchCriteria.setResponseFields("Id,Doctor(Id,Name,Code),Count,Amount");
        // summaryByDoctor takes the same SearchCriteriaDTO type as the order list but answers with
        // IxteBexSummaryByDoctorResponse.
        Call<IxteBexSummaryByDoctorResponse> apiCall = retrofit.create(IxteBexService.class).summaryByDoctor(searchCriteria);
        startProgressDialog();
        // apiName is set here because handleSummaryResponse builds MissingDataException with it.
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<IxteBexSummaryByDoctorResponse>(context) {
            @Override
            public void onResponse(Response<IxteBexSummaryByDoctorResponse> response) {
                stopProgressDialog();
                handleSummaryResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures only reach the listener, and no error dialog appears on this
                // path.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

    /**
     * Handle response for doctor-order by doctor
     *
     * @param response response
     */
    private void handleSummaryResponse(IxteBexSummaryByDoctorResponse response) {
        try {
            // It sits inside the try, so anything it throws is shown in the dialog and turned into
            // a failure result.
            handleBaseResponse(response);

            IxteBexSummaryByDoctorResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }

            List<IxteBexSummaryReportDTO> summary = data.getContent();
            if (summary == null) {
                // "Details" marks a missing content list, while an empty list is still delivered
                // as a result.
                throw new MissingDataException(apiName, "Details");
            }

            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(summary, tag));
            }
        } catch (Exception ex) {
            // After the dialog, the listener still receives a tagged ApiException, so callers see
            // the failure too.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }
}
