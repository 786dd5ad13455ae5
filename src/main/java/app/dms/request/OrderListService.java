/*
 * Builds an order search from a chemist id, an optional OrderListRequest filter and the inherited
 * paging fields, posts it, and reports the result to a ResponseListener under this class's
 * requestCode. Callers configure the service through the setters and then call request(). The
 * fields keep their values between calls, so repeated request() calls reuse the same criteria.
 * handleResponse validates the page and, depending on wholeResponse, hands over either the whole
 * page object or only its content list. Network failures and validation errors both reach the
 * listener as an ApiException.
 */
package app.dms.request;

import android.content.Context;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.DmsOrderListResponse;
import com.dalveno.generic.response.DmsOrderListResponseData;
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
import java.util.List;

import app.menu.RetrofitProvider;

import app.invoice.api.DmsOrderApi;

import filter.OrderListRequest;

import exception.MissingDataException;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

public class OrderListService extends BaseRetrofitService {

    public static Integer requestCode = OrderListService.class.getName().hashCode();
    private int initialPage = 0;
    private Long chemistId;
    private OrderListRequest filter;
    /**
     * When true, the listener receives the DmsOrderListResponseData object and requestNextPage is
     * not called. When false, it receives the List<OrderListDto>. A listener must therefore expect
     * the payload type that matches this flag.
     */
    private boolean wholeResponse;

    public OrderListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleResponse(DmsOrderListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            DmsOrderListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<OrderListDto> list = data.getContent();
            // A null content list is an error, but an empty list passes and is delivered as it is.
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // Either the whole page data is delivered, or only its content with paging continued
            if (wholeResponse) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
                }
            } else {
                requestNextPage(data);
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
                }
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(OrderListRequest filter) {
        this.filter = filter;
    }

    public void setWholeResponse(boolean wholeResponse) {
        this.wholeResponse = wholeResponse;
    }

    public void setInitialPage(int initialPage) {
        this.initialPage = initialPage;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        OrderSearchCriteriaDTO criteria = new OrderSearchCriteriaDTO();
        // The chemist id is always copied, even when null, whether or not a filter is set.
        criteria.setChemistId(chemistId);
        if (filter != null) {
            criteria.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            criteria.setToDate(DateUtils.formatDate(filter.getToDate()));
            // "ALL" means no restriction, so a criterion is sent only when its value differs from
            // it. For example, status "ALL" with any other approve status sets only approveFilter.
            if (!StringUtils.isEqual(filter.getStatus(), "ALL")) {
                criteria.setStatusFilter(filter.getStatus());
            }
            if (!StringUtils.isEqual(filter.getApproveStatus(), "ALL")) {
                criteria.setApproveFilter(filter.getApproveStatus());
            }
            if (filter.getMarket() != null) {
                // Only the one selected market id is sent, wrapped in a single-element list.
                criteria.setMarketFilters(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getInvoiceType() != null) {
                criteria.setInvoiceTypeId(filter.getInvoiceType().getId());
            }
        }
        // pageNumber and recordPerPage are fields inherited from BaseRetrofitService and are read
        // each time request() runs.
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        Call<DmsOrderListResponse> call = retrofit.create(DmsOrderApi.class).getOrderList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<DmsOrderListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<DmsOrderListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
