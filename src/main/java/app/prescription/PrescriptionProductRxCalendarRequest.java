/*
 * Loads per-product prescription counts for the calendar report and delivers them to a listener.
 * request() copies the optional RxReportFilter into a SearchCriteriaDTO and asks only for each
 * row's id, the product's id, name and code, and the count. It then opens a progress dialog and
 * hands a RetrofitCallback to call.enqueue. handleCalendarResponse forwards the data only when it and
 * its content list exist; any other outcome, including a transport failure, reaches the listener
 * as an ApiException under requestCode.
 */
package app.prescription;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponseData;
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

import exception.MissingDataException;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;

import app.invoice.api.PrescriptionApi;

import app.filter.RxReportFilter;

public class PrescriptionProductRxCalendarRequest extends BaseRetrofitService {
    /**
     * Derived from this class's name, so a listener that handles both this and the market calendar
     * request can match each response by its code.
     */
    public static Integer requestCode = PrescriptionProductRxCalendarRequest.class.getName().hashCode();
    private RxReportFilter filter;

    public PrescriptionProductRxCalendarRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleCalendarResponse(PrescriptionProductRxCalendarListResponse response) {
        try {
            handleBaseResponse(response);
            PrescriptionProductRxCalendarListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            // A null content list fails the same way as missing data: the catch shows the message
            // in an error dialog, then tells the listener of the failure with an ApiException.
            if (data.getContent() == null) throw new MissingDataException(apiName, "List");
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void setFilter(RxReportFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);

        // Without a filter, only the active flag and the field list are sent. Each nested market,
        // market level or prescription type goes in by id only when it is set.
        if (filter != null) {
            searchCriteria.setApproveFilter(filter.getApproveFilter());
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getMarketLevel() != null) {
                searchCriteria.setMarketLevelId(filter.getMarketLevel().getId());
            }
            if (filter.getPrescriptionType() != null) {
                searchCriteria.setPrescriptionTypeId(filter.getPrescriptionType().getId());
            }
        }

        String responseFields = "Id,Product(Id,Name,Code),Count";
        searchCriteria.setResponseFields(responseFields);

        Call<PrescriptionProductRxCalendarListResponse> call = retrofit.create(PrescriptionApi.class).getProductRxCalendarList(searchCriteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<PrescriptionProductRxCalendarListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<PrescriptionProductRxCalendarListResponse> response) {
                stopProgressDialog();
                handleCalendarResponse(response.body());
            }
        });
    }
}
