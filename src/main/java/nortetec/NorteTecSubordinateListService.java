/*
 * Loads the monthly allowance list of subordinates, narrowed by an optional filter, and hands the
 * list to the listener under requestCode. The caller stores a MonthlyAllowanceFilterModel with
 * setFilter and then calls request. request copies each present filter part into a request DTO,
 * fills in the current month when year or month is missing, opens a progress dialog and registers
 * a callback. The callback closes the dialog, and handleListResponse checks the reply and passes
 * on the content list or an ApiException.
 */
package nortetec;

import android.content.Context;

import api.MonthlyAllowanceApi;
import app.menu.RetrofitProvider;

import util.DialogUtils;

import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;
import com.dalveno.generic.dto.norteTec.NorteTecSubordinateListRequestDto;
import com.dalveno.generic.response.SubordinateListMonthlyClaimExpenseResponse;
import com.dalveno.generic.response.SubordinateListMonthlyClaimExpenseResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import date.YearMonth;

import model.MonthlyAllowanceFilterModel;

public class NorteTecSubordinateListService extends BaseRetrofitService {

    public static Integer requestCode = NorteTecSubordinateListService.class.getName().hashCode();

    /**
     * Kept between calls until replaced; null means no filtering apart from the month default in
     * request.
     */
    private MonthlyAllowanceFilterModel filter;

    public NorteTecSubordinateListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handle incoming response
     */
    private void handleListResponse(SubordinateListMonthlyClaimExpenseResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            SubordinateListMonthlyClaimExpenseResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<NorteTecSubordinateDto> content = data.getContent();
            // Only a null list is rejected, so an empty list is passed to the listener as a normal
            // result.
            if (content == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(content, requestCode));
            }
        } catch (Exception ex) {
            // Failed base checks and both missing-data cases above all end here, with a dialog
            // showing the exception message and then an ApiException for the listener.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    /**
     * set filter
     */
    public void setFilter(MonthlyAllowanceFilterModel filter) {
        // Only stores the filter, which takes effect on the next request call.
        this.filter = filter;
    }

    /**
     * make request
     */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        NorteTecSubordinateListRequestDto dto = new NorteTecSubordinateListRequestDto();
        // Each filter part is copied only when present, and market, role and user contribute just
        // their ids; absent parts leave their DTO field unset.
        if (filter != null) {
            if (filter.getYearMonth() != null) {
                dto.setMonth(filter.getYearMonth().getMonth());
                dto.setYear(filter.getYearMonth().getYear());
            }
            if (filter.getMarket() != null) {
                dto.setMarketId(filter.getMarket().getId());
            }
            if (filter.getRole() != null) {
                dto.setRoleId(filter.getRole().getId());
            }
            if (filter.getUser() != null) {
                dto.setUserId(filter.getUser().getId());
            }
        }
        // fall back to the current month
        if (dto.getMonth() == null || dto.getYear() == null) {
            YearMonth yearMonth = YearMonth.now();
            dto.setMonth(yearMonth.getMonth());
            dto.setYear(yearMonth.getYear());
        }
        MonthlyAllowanceApi api = retrofit.create(MonthlyAllowanceApi.class);
        Call<SubordinateListMonthlyClaimExpenseResponse> apiCall = api.getSubordinateList(dto);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<SubordinateListMonthlyClaimExpenseResponse>(context) {
            @Override
            public void onResponse(Response<SubordinateListMonthlyClaimExpenseResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }
        });
    }
}
