/*
 * Fetches one page of payments that match criteria built from the chemist id, the adjustment type
 * and an optional filter, and reports the list to the listener. The setters store state that
 * request() reads every time it builds the criteria, so they must be called before it. request()
 * uses the inherited pageNumber and recordPerPage and starts the call under a progress dialog.
 * processResponse validates the reply, calls requestNextPage with the data, then sends the list or
 * an ApiException tagged with requestCode.
 */
package app.payment;

import android.content.Context;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.DmsPaymentListResponse;
import com.dalveno.generic.response.DmsPaymentListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import app.api.PaymentApi;

import app.enums.AdjustmentType;

import filter.FilterCriteria;

public class PaymentListService extends BaseRetrofitService {

    /**
     * Class-name hash that tags every result from this service.
     */
    public static Integer requestCode = PaymentListService.class.getName().hashCode();

    /**
     * Sent as given, null included; none of these fields is checked here.
     */
    private String accountAdjustmentType;
    private Long chemistId;
    private FilterCriteria filter;

    public PaymentListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    public void setAccountAdjustmentType(String accountAdjustmentType) {
        this.accountAdjustmentType = accountAdjustmentType;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(FilterCriteria filter) {
        this.filter = filter;
    }

    /**
     * Takes no argument: all its inputs come from the setter fields and the inherited paging
     * fields.
     */
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        PaymentApi receiptApi = retrofit.create(PaymentApi.class);

        PaymentListCriteriaDto dto = new PaymentListCriteriaDto();
        // The paging values come from base-class fields, so the page requested is whichever one
        // the base currently holds.
        dto.setPageNumber(pageNumber);
        dto.setRecordsPerPage(recordPerPage);
        dto.setChemistId(chemistId);
        dto.setAccountAdjustmentType(accountAdjustmentType);
        // Without a filter, only the paging values, chemist id and adjustment type are sent; the
        // dates, market, approval and return type stay unset.
        if (filter != null) {
            dto.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            dto.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // A chosen market becomes a one-element id list. With no market the list stays
                // unset.
                dto.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getStatus() != null) {
                dto.setApprovalFilter(filter.getStatus());
            }
            // The return type maps to a flag only for the two known names. RETURN_ADJUSTMENT's
            // name gives true and REGULAR_PAYMENT's name gives false. Any other value leaves the
            // flag unset, as if no return type had been chosen.
            if (filter.getPaymentType() != null) {
                boolean isReturnAdjustment = false;
                if (StringUtils.isEqual(filter.getPaymentType(), AdjustmentType.RETURN_ADJUSTMENT.getName())) {
                    isReturnAdjustment = true;
                    dto.setReturnAdjustment(isReturnAdjustment);
                } else if(StringUtils.isEqual(filter.getPaymentType(), AdjustmentType.REGULAR_PAYMENT.getName())) {
                    isReturnAdjustment = false;
                    dto.setReturnAdjustment(isReturnAdjustment);
                }
            }
        }
        Call<DmsPaymentListResponse> apiCall = receiptApi.getPaymentList(dto);
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<DmsPaymentListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Both callback paths close the dialog opened just above, whatever the outcome.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<DmsPaymentListResponse> apiResponse) {
                stopProgressDialog();
                processResponse(apiResponse.body());
            }
        });
    }

    private void processResponse(DmsPaymentListResponse response) {
        // Process the response
        try {
            // Handle base response
            handleBaseMicroServiceResponse(response);
            // Get the data
            DmsPaymentListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            // Get content(list) from the data
            List<PaymentDto> resultList = data.getList();
            // An empty list is accepted; only a missing list is treated as an error.
            if (resultList == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Request for next page
            requestNextPage(data);
            // On success
            if (retrofitResponseListener != null) {
                // requestNextPage has already run with this data before the list is delivered. If
                // it throws, the page is reported as an error instead.
                retrofitResponseListener.onApiResponse(new ApiResponse(resultList, requestCode));
            }
        } catch (Exception e) {
            // The dialog appears before the listener receives the ApiException.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }
}
