/*
 * Requests the current user's sample stock usage report, with allocated, used and remaining
 * amounts per product, optionally limited to one month. Results go to the response listener.
 * setCalendar must be called before request, which also reads the inherited page number and page
 * size at call time. The callback passes the body to handleUsageReportResponse, which rejects a
 * missing data object or content list and otherwise delivers the whole data object. Any error
 * shows a dialog and sends an ApiException with requestTag.
 */
package app.sample.stock;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SampleStockUsageReportResponse;
import com.dalveno.generic.response.SampleStockUsageReportResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.Calendar;

import api.SampleStockApi;
import util.DialogUtils;
import exception.MissingDataException;
import app.menu.RetrofitProvider;
import app.menu.UserSession;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;
import model.SampleStockUsageCalendar;

public class SampleStockUsageReportRequest extends BaseRetrofitService {
    public static Integer requestTag = SampleStockUsageReportRequest.class.getName().hashCode();

    /**
     * Optional month filter; if it or its inner Calendar is null, the report is requested without
     * month and year.
     */
    private SampleStockUsageCalendar calendar;

    public SampleStockUsageReportRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    /**
     * @param response usage report response
     */
    private void handleUsageReportResponse(SampleStockUsageReportResponse response) {
        try {
            handleBaseResponse(response);
            SampleStockUsageReportResponseData data = response.getData();
            // A missing data object is reported under "Data" and missing content under "Details",
            // and both end in the catch below.
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Only a null content list is rejected; an empty report is passed through as valid
            // data.
            if (data.getContent() == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Loading Complete
            if (retrofitResponseListener != null) {
                // The whole data object is delivered rather than just its content, so the listener
                // receives any other fields it carries.
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestTag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(
                        new ApiResponse(
                                new ApiException(),
                                requestTag
                        )
                );
            }
        }
    }

    /**
     * Set calendar for filter
     *
     * @param calendar calendar for filter
     */
    public void setCalendar(SampleStockUsageCalendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        dto.setUserId(UserSession.getUserId(context));
        // Asks for Allocated, Used and Remaining per product instead of the single Quantity field
        // that the list requests use.
        dto.setResponseFields("Id,Product(Id,Name,Code,Sample,Gift,PPM),Allocated,Used,Remaining");
        if (calendar != null && calendar.getCalendar() != null) {
            // Calendar.MONTH counts from zero, so one is added: a January calendar gives 0 and
            // sends month 1.
            dto.setMonth(calendar.getCalendar().get(Calendar.MONTH) + 1);
            dto.setYear(calendar.getCalendar().get(Calendar.YEAR));
        }
        Call<SampleStockUsageReportResponse> call = retrofit.create(SampleStockApi.class).getSampleStockUsageReport(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<SampleStockUsageReportResponse>(context) {
            @Override
            public void onResponse(Response<SampleStockUsageReportResponse> response) {
                stopProgressDialog();
                SampleStockUsageReportResponse usageReport = response.body();
                handleUsageReportResponse(usageReport);
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure shows no dialog here; the listener only receives an
                // ApiException.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestTag));
                }
            }
        });
    }
}
