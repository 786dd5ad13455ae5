/*
 * Builds search criteria from the signed-in user's market ids and, if a date was set, its year and
 * month, then sends them through the report service behind a progress dialog. request() drives the
 * flow: the enqueued callback hands the body to handleResponse, which checks the base fields, the
 * data and the content before replying. A failed transport or a failed check reaches the listener
 * as an ApiException. call() and type() are the protected hooks a subclass overrides.
 */
package sales;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.TargetAchievementReportResponse;
import com.dalveno.generic.response.TargetAchievementReportResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import exception.MissingDataException;
import retrofit2.Call;
import retrofit2.Response;
import service.ReportService;
import util.DialogUtils;

/**
 * Loads the month's sales target and achievement of the signed-in user's markets and hands the
 * rows (or an ApiException) to the listener under TYPE. The product and miscellaneous loaders
 * differ only in the call and the type.
 */
public class SalesTargetLoader extends BaseRetrofitService {

    /**
     * Tags this loader's replies for the listener; it is the hash of the class name, so it is
     * fixed for that name.
     */
    public static final Integer TYPE = SalesTargetLoader.class.getName().hashCode();
    /**
     * Stays null unless setDate is called before request; in that case the criteria carry no year
     * or month.
     */
    private Calendar date;

    public SalesTargetLoader(Context context, ResponseListener listener) {
        super(context, listener);
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    protected Call<TargetAchievementReportResponse> call(ReportService service, SearchCriteriaDTO criteria) {
        return service.getSalesTarget(criteria);
    }

    protected Integer type() {
        return TYPE;
    }

    private void reply(Object data) {
        // With no listener, the result is dropped.
        if (retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(data, type()));
    }

    private void handleResponse(TargetAchievementReportResponse body) {
        try {
            // Any exception from here on is caught below, including the one a null body causes
            // once getData is called on it.
            handleBaseResponse(body);
            TargetAchievementReportResponseData data = body.getData();
            // A reply with no data or no content list counts as a failure, not as an empty result.
            if (data == null) throw new MissingDataException(apiName, "Data");
            if (data.getContent() == null) throw new MissingDataException(apiName, "List");
            reply(data.getContent());
        } catch (Exception e) {
            // The exception's message is shown to the user before the listener receives an
            // ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            reply(new ApiException());
        }
    }

    @Override
    public void request() {
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        UserDTO user = UserSession.load(context);
        if (user != null && user.getMarketList() != null) {
            List<Long> marketIds = new ArrayList<>();
            for (MarketDTO market : user.getMarketList()) {
                // Null markets and markets without an id are skipped; a user with no market list
                // sends no market id list at all.
                if (market != null && market.getId() != null) marketIds.add(market.getId());
            }
            criteria.setMarketIdList(marketIds);
        }
        criteria.setOnly(Boolean.TRUE);
        if (date != null) {
            criteria.setYear(date.get(Calendar.YEAR));
            // Calendar.MONTH counts from zero, so January (0) is sent as month 1.
            criteria.setMonth(date.get(Calendar.MONTH) + 1);
        }
        Call<TargetAchievementReportResponse> call = call(RetrofitProvider.getRetrofit(context).create(ReportService.class), criteria);
        // The dialog opens before the call, and each callback path closes it before replying.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<TargetAchievementReportResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // This path shows no error dialog itself; the listener learns of the failure only
                // through the ApiException.
                reply(new ApiException());
            }

            @Override
            public void onResponse(Response<TargetAchievementReportResponse> response) {
                stopProgressDialog();
                // The body may be null here; handleResponse turns that into an ApiException reply.
                handleResponse(response.body());
            }
        });
    }
}
