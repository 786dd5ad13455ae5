/*
 * Builds a log search request from filters set beforehand, sends it asynchronously through the
 * interface obtained from RetrofitProvider, and hands the resulting list of LogViewerDto to the
 * ResponseListener under logViewerTag. The three setters must be called before request(), because
 * request() reads the fields at the moment it runs. A field left unset is sent as null, and an
 * unset date range leaves both dates unset. Success and every failure both end in one listener
 * callback, with failures carrying a new ApiException, so the listener always hears back once the
 * call ends.
 */
package app.logviewer2;

import android.content.Context;

import com.dalveno.generic.dto.logViewer.LogViewerDto;
import com.dalveno.generic.dto.logViewer.LogViewerRequest;
import com.dalveno.generic.response.LogApiResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;
import app.invoice.api.LogSearchApi;
import model.DateRange;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

/**
 * ফাইলটি সার্ভার থেকে লগ সংগ্রহের জন্য
 */
public class LogViewerFetcher extends BaseRetrofitService {

    /**
     * Built from the fully qualified class name, so it is the same for every instance. A listener
     * shared by several services compares the ApiResponse tag with it to tell which service
     * replied.
     */
    public static Integer logViewerTag = LogViewerFetcher.class.getName().hashCode();
    //searches
    private DateRange dateRange;
    /**
     * Both filters are copied into LogViewerRequest as they are, and a null filter is passed
     * through unchanged.
     */
    private String logTagFilter;
    private String userCode;

    public LogViewerFetcher(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setDateRange(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    public void setLogTagFilter(String logTagFilter) {
        this.logTagFilter = logTagFilter;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * সার্ভার থেকে লগ গুলো নিয়ে আসে
     */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        LogViewerRequest requestData = new LogViewerRequest();
        LogSearchApi logSearchApi;
        requestData.setUserCode(userCode);
        requestData.setLogTagFilter(logTagFilter);
        // The from and to dates are formatted with DateUtils.formatDate only when a range is set;
        // otherwise the request carries no date bounds.
        if (dateRange != null) {
            requestData.setFromDate(DateUtils.formatDate(dateRange.getStartDate()));
            requestData.setToDate(DateUtils.formatDate(dateRange.getEndDate()));
        }
        logSearchApi = retrofit.create(LogSearchApi.class);
        Call<LogApiResponse> call = logSearchApi.fetchLogs(requestData);
        // The dialog starts before the call is queued and is stopped first in both callbacks, so
        // it closes whether the call succeeds or fails.
        startProgressDialog();
        // Records the call's name in apiName, which handleLogResponse later puts into
        // MissingDataException.
        setApiName(call);
        call.enqueue(new RetrofitCallback<LogApiResponse>(context) {
            @Override
            public void onResponse(Response<LogApiResponse> response) {
                stopProgressDialog();
                LogApiResponse logApiResponse = response.body();
                handleLogResponse(logApiResponse);
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), logViewerTag));
                }
            }
        });
    }

    /**
     * {@link LogApiResponse} টি হ্যান্ডেল করে
     *
     * @param logApiResponse {@link LogApiResponse}
     */
    private void handleLogResponse(LogApiResponse logApiResponse) {
        // Any exception in this block is caught, whether it comes from
        // handleBaseMicroServiceResponse or from the missing-data check. Its message is shown in
        // an error dialog, and then an ApiException is reported under the same tag.
        try {
            handleBaseMicroServiceResponse(logApiResponse);
            List<LogViewerDto> data = logApiResponse.getData();
            // An empty list is accepted and forwarded; only null counts as missing.
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, logViewerTag));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), logViewerTag));
            }
        }
    }
}
