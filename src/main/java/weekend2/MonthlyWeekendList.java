/*
 * Builds search criteria from the id, status and month, which must be set before request() because
 * it reads them then. Sends them through WeekendRequestService behind a progress dialog and
 * reports to the listener under apiId. A reply must pass handleBaseResponse and carry page
 * content. Otherwise, or on a call failure, the listener gets an ApiException; a bad reply also
 * shows an error dialog.
 */
package weekend2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.alriVia.MonthlyWeekendListDto;
import com.dalveno.generic.response.MonthlyWeekendListResponse;
import com.dalveno.generic.response.PageResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.List;

import app.menu.RetrofitProvider;
import exception.MissingDataException;
import model.YearMonth;
import retrofit2.Call;
import service.WeekendRequestService;
import util.DialogUtils;

/**
 * Fetches the users' monthly weekends of a month and status (or the one entry of an id) and
 * reports the list, or an ApiException when the call fails or the reply has no list.
 */
public class MonthlyWeekendList extends BaseRetrofitService {
    /**
     * Tags every ApiResponse this class sends, so a listener serving several requests can tell
     * them apart; derived from the class name's hash.
     */
    public static Integer apiId = MonthlyWeekendList.class.getName().hashCode();
    private YearMonth yearMonth;
    private String status;
    private Long id;

    public MonthlyWeekendList(@NonNull Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setFilter(YearMonth yearMonth, String status) {
        this.yearMonth = yearMonth;
        this.status = status;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public void request() {
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Always sends active as true. The id and status go in as given, nulls included.
        dto.setActive(true);
        dto.setId(id);
        dto.setApproveFilter(status);
        // With no month set, the criteria carry no month or year.
        if (yearMonth != null) {
            dto.setMonth(yearMonth.getMonth());
            dto.setYear(yearMonth.getYear());
        }
        Call<MonthlyWeekendListResponse> call = RetrofitProvider.getRetrofit(context).create(WeekendRequestService.class).monthlyList(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MonthlyWeekendListResponse>(context) {
            @Override
            public void onResponse(retrofit2.Response<MonthlyWeekendListResponse> response) {
                stopProgressDialog();
                // A null body ends in the catch of onListResponse and is reported as an
                // ApiException.
                onListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                // With no listener, a failure only closes the progress dialog.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), apiId));
            }
        });
    }

    private void onListResponse(MonthlyWeekendListResponse response) {
        try {
            // Any exception thrown here, or by the checks after it, is caught below.
            handleBaseResponse(response);
            PageResponseData<MonthlyWeekendListDto> data = response.getData();
            // An empty content list still passes; only missing data or missing content fails.
            if (data == null || data.getContent() == null) throw new MissingDataException(apiName, "Data");
            List<MonthlyWeekendListDto> list = data.getContent();
            if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(list, apiId));
        } catch (Exception e) {
            // Every failure in this method shows the exception's message in a dialog before the
            // listener is told.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), apiId));
        }
    }
}
