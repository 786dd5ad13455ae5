/*
 * Fetches one page of orders with optional filters and delivers either the order list or the whole
 * page data. Callers set chemist, filter, role and returnFullData through the setters before
 * request(). request() turns these into a SearchCriteriaDTO, together with the inherited
 * pageNumber and recordPerPage. handleResponse checks the page, passes it to requestNextPage, and
 * then delivers it according to returnFullData. Transport and validation errors reach the listener
 * as an ApiException tagged with responseId.
 */
package app.order;

import android.content.Context;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderListResponseData;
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
import app.menu.UserSession;

import app.invoice.api.ChemistOrderApi;

import filter.OrderFilter;

import util.DialogUtils;
import util.DateUtils;

import exception.MissingDataException;

public class OrderListService extends BaseRetrofitService {

    public static Integer responseId = OrderListService.class.getName().hashCode();

    /**
     * Copied into the criteria on every request, even when it is null.
     */
    private Long chemistId;
    private OrderFilter filter;
    /**
     * When true the listener gets the whole OrderListResponseData; otherwise it gets only the
     * content list.
     */
    private boolean returnFullData;
    /**
     * Chooses, in request(), between asking for other users' orders and the current user's.
     */
    private int role;


    public OrderListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
        // The default 0 falls into the current-user branch of request().
        role = 0;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(OrderFilter filter) {
        this.filter = filter;
    }

    public void setReturnFullData(boolean returnFullData) {
        this.returnFullData = returnFullData;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        // pageNumber and recordPerPage are inherited fields, so paging state is kept by the base
        // class between requests.
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        searchCriteriaDTO.setChemistId(chemistId);
        // Without a filter, no approval, date or market criteria are sent.
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getApproveFilter());
            searchCriteriaDTO.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // A single selected market becomes a one-element id list; with no market the list
                // is left unset.
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Roles 4 and 5 request orders by others; every other role only the current user's
        if (role == 4 || role == 5) {
            searchCriteriaDTO.setByOthers(true);
        } else {
            // For example, role 2 or the default 0 sends the session user's id and no byOthers
            // flag, while role 5 sends byOthers true and no user id.
            searchCriteriaDTO.setUserId(UserSession.getUserId(context));
        }
        searchCriteriaDTO.setSortOrder("desc");
        // Asks only for the listed fields. Code that reads other OrderDTO fields from these list
        // items needs them added here.
        searchCriteriaDTO.setResponseFields("Id,Chemist(Id,Name),CreatedBy(Id,Name,Code),CreatedAt,IsApproved,ApprovalList(Id),TotalAmount,HasCampaign,CanApprove");
        Call<OrderListResponse> responseCall = retrofit.create(ChemistOrderApi.class).getOrderList(searchCriteriaDTO);
        startProgressDialog();
        setApiName(responseCall);
        responseCall.enqueue(new RetrofitCallback<OrderListResponse>(context) {
            @Override
            public void onResponse(Response<OrderListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
                }
            }
        });

    }

    private void handleResponse(OrderListResponse response) {
        try {
            handleBaseResponse(response);
            OrderListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(this.apiName, "Data");
            }
            // An empty content list passes; only a missing one is an error.
            List<OrderDTO> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(this.apiName, "Details");
            }
            // Called with the checked page before the listener is notified. An exception from it
            // is caught below and turns the reply into an ApiException.
            requestNextPage(data);
            if (returnFullData) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(data, responseId));
                }
            } else {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(list, responseId));
                }
            }
        } catch (Exception e) {
            // Shows the message, then still reports an ApiException so the caller learns that the
            // page request ended.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), responseId));
            }
        }
    }
}
