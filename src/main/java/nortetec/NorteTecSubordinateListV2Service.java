/*
 * Loads the subordinate list for monthly allowances through the V2 endpoint, following the same
 * steps as NorteTecSubordinateListService but reporting under its own requestCode.
 * setFilter stores an optional filter. request turns it into a
 * NorteTecSubordinateListRequestDto, defaults the month, opens a progress dialog and
 * registers a callback that closes the dialog and hands the reply to handleListResponse. That
 * handler forwards the content list, or on any check failure shows an error dialog and sends an
 * ApiException.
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

public class NorteTecSubordinateListV2Service extends BaseRetrofitService {

    /**
     * Computed from this class's name, so listeners can tell V2 replies from those of the first
     * list service, which use the same response type.
     */
    public static Integer requestCode = NorteTecSubordinateListV2Service.class.getName().hashCode();

    private MonthlyAllowanceFilterModel filter;

    public NorteTecSubordinateListV2Service(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * handle incoming response
     */
    private void handleListResponse(SubordinateListMonthlyClaimExpenseResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            SubordinateListMonthlyClaimExpenseResponseData data = response.getData();
            // Missing data is raised as a MissingDataException carrying apiName, and the catch
            // block shows its message.
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<NorteTecSubordinateDto> content = data.getContent();
            // A null content list is an error, while an empty one is delivered as is.
            if (content == null) throw new MissingDataException(apiName, "Details");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(content, requestCode));
            }
        } catch (Exception ex) {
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
        // No request is made here; the stored filter applies to every later request call until it
        // is replaced.
        this.filter = filter;
    }

    /**
     * make request
     */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        NorteTecSubordinateListRequestDto dto = new NorteTecSubordinateListRequestDto();
        // With no filter the DTO keeps only the defaulted year and month; otherwise each non-null
        // part sets its field, using the id of the market, role or user.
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
        // Sends the same DTO shape as the first list service, but to getSubordinateListV2.
        Call<SubordinateListMonthlyClaimExpenseResponse> apiCall = api.getSubordinateListV2(dto);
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
