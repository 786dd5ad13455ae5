/*
 * Fetches the list of market sales targets and delivers it to a ResponseListener. A caller may
 * first set a target date with setTargetDate. request() then builds search criteria for active
 * targets, optionally limited to that date's month and year, and dispatches the call on the
 * standard Retrofit instance with a progress dialog. handleResponse requires both the data object
 * and its content list. Otherwise it shows an error and reports an ApiException tagged with
 * requestCode.
 */
package app.velviren;

import android.content.Context;

import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;
import com.dalveno.generic.response.MarketSalesTargetListResponseData;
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
import app.invoice.api.VelviRenApi;
import app.menu.RetrofitProvider;
import util.DialogUtils;

/**
 * মার্কেটের বিক্রয় টার্গেটের তালিকা আনয়নের সেবা
 *
 */
public class VelviRenFetcher extends BaseRetrofitService {
    public static Integer requestCode = VelviRenFetcher.class.getName().hashCode();

    /**
     * Read only when request() runs, so it must be set beforehand. It stays on the instance, and
     * later requests reuse it until it is replaced.
     */
    private Calendar targetDate;

    public VelviRenFetcher(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(MarketSalesTargetListResponse response) {
        try {
            // A failure thrown by this base check is handled by the catch like the missing-data
            // cases.
            handleBaseResponse(response);
            MarketSalesTargetListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<MarketSalesTargetDTO> details = data.getContent();
            // A null content list is an error, but an empty list passes through as a successful,
            // empty result.
            if (details == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(details, requestCode));
        } catch (Exception e) {
            // The error dialog is shown here only. The listener then receives an ApiException with
            // the same requestCode as a success, so it must check the payload type.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * টার্গেট করার তারিখ নির্ধারণ করে
     *
     * @param targetDate টার্গেট করার তারিখ
     */
    public void setTargetDate(Calendar targetDate) {
        this.targetDate = targetDate;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        // search-criteria
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        dto.setActive(true);
        // With no date set, neither month nor year is sent, and the criteria only ask for active
        // targets.
        if (targetDate != null) {
            // Calendar.MONTH is zero-based, so one is added. For example, a date in March gives
            // MONTH 2, which is sent as month 3, and a December date gives 11, sent as 12.
            dto.setMonth(targetDate.get(Calendar.MONTH) + 1);
            dto.setYear(targetDate.get(Calendar.YEAR));
        }
        // This names the fields requested for each target, including the market's Id and Name
        // nested in parentheses.
        dto.setResponseFields("Id,Market(Id,Name),TargetAmount,AchievedAmount");

        // api-call
        Call<MarketSalesTargetListResponse> call = retrofit.create(VelviRenApi.class).getMarketSalesTargetList(dto);
        // The dialog opens before dispatch. Both callbacks close it before handling the outcome.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketSalesTargetListResponse>(context) {
            @Override
            public void onResponse(Response<MarketSalesTargetListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure reports only an ApiException, with no dialog from this
                // override.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
