/*
 * Fetches the weekend requests visible to the current user and reports them to a ResponseListener.
 * Callers set the optional filter and the user role first, because request reads both when it
 * builds the SearchCriteriaDTO. The search is then enqueued behind a progress dialog.
 * onListResponse checks the body and delivers either the list of AlriViaDTO or an
 * ApiException, each tagged with apiId.
 */
package weekend2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.generic.response.AlriViaListResponse;
import com.dalveno.generic.response.AlriViaListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import exception.MissingDataException;

import model.MonthlyFilterModel;

import app.menu.RetrofitProvider;
import app.menu.UserSession;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;

import service.WeekendRequestService;

import util.DialogUtils;

public class AlriViaList extends BaseRetrofitService {
    public static Integer apiId = AlriViaList.class.getName().hashCode();
    /**
     * Optional; when null, the search goes out with only the active flag and the user scoping.
     */
    private MonthlyFilterModel filter;
    /**
     * Defaults to 0, which falls into the own-requests branch of request.
     */
    private int userRole = 0;

    public AlriViaList(@NonNull Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setFilter(MonthlyFilterModel filter) {
        this.filter = filter;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO dto = new SearchCriteriaDTO();
        // Only active records are requested, whatever the filter holds.
        dto.setActive(true);
        // Roles 1 and 2 list their subordinates' requests, others only their own
        if (userRole == 1 || userRole == 2) {
            dto.setSubOrdinatesOnly(true);
        } else {
            dto.setUserId(UserSession.getUserId(context));
        }
        if (filter != null) {
            dto.setApproveFilter(filter.getApproveFilter());
            // Only the year is copied from the filter's calendar; a filter with no calendar leaves
            // the year unset.
            Calendar calendar = filter.getCalendar();
            if (calendar != null) {
                dto.setYear(calendar.get(Calendar.YEAR));
            }
            dto.setApproveFilter(filter.getApproveFilter());
        }
        WeekendRequestService service = retrofit.create(WeekendRequestService.class);
        final Call<AlriViaListResponse> call = service.list(dto);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<AlriViaListResponse>(context) {
            @Override
            public void onResponse(retrofit2.Response<AlriViaListResponse> response) {
                stopProgressDialog();
                onListResponse(response.body());

            }
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    // On transport failure the listener gets an empty ApiException and no dialog
                    // is shown, unlike the parse errors handled in onListResponse.
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), apiId));
                }
            }
        });
    }
    private void onListResponse(AlriViaListResponse response) {
        try{
            handleBaseResponse(response);
            AlriViaListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<AlriViaDTO> alriViaDTOList = data.getContent();
            // An empty content list passes and is delivered as is. Only a missing data block or a
            // null list counts as an error, and each goes through the catch below with an error
            // dialog and an ApiException.
            if (alriViaDTOList == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(alriViaDTOList, apiId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), apiId));
            }
        }
    }
}
