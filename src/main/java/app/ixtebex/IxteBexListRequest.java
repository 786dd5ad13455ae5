/*
 * Requests active doctor orders, optionally for one doctor and narrowed by a DoctorOrderFilter's
 * date range and market, and hands the returned orders to a ResponseListener. Callers set doctorId
 * and filter through the setters before calling request(), which reads both each time it builds
 * its SearchCriteriaDTO. The callback closes the progress dialog and passes the result to
 * handleListResponse. That handler checks the payload, calls requestNextPage with it and then
 * delivers the orders tagged with tag.
 */
package app.ixtebex;

import android.content.Context;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexListResponse;
import com.dalveno.generic.response.IxteBexListResponseData;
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

import app.invoice.api.IxteBexService;

import util.DateUtils;
import util.DialogUtils;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import filter.DoctorOrderFilter;

public class IxteBexListRequest extends BaseRetrofitService {

    /**
     * Class-name hash shared by all instances, carried by each delivered list and each failure.
     */
    public static Integer tag = IxteBexListRequest.class.getName().hashCode();

    private int pageIndex = 0;
    /**
     * Stays null when no doctor was set, and request() copies it into the criteria either way.
     */
    private Long doctorId;
    /**
     * When null, only the active flag and doctorId shape the search.
     */
    private DoctorOrderFilter filter;

    public IxteBexListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    // region getter/setter
    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setFilter(DoctorOrderFilter filter) {
        this.filter = filter;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    // endregion

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setDoctorId(doctorId);
        if (filter != null) {
            // Both dates go through DateUtils.toDate, and the market is optional; when present
            // it becomes a one-element id list, so a market with id 7 gives [7].
            searchCriteria.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteria.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                searchCriteria.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        // Nested parentheses pick sub-fields: Doctor(Id,Name) asks for the nested doctor's Id and
        // Name, and User(Id,Name,Code) adds the user's Code.
        searchCriteria.setResponseFields("Id,Doctor(Id,Name),Chamber(Id,Name),Institute(Id,Name),User(Id,Name,Code),OrderTime,SubTotalSum,DiscountAmount,NetPayable");
        Call<IxteBexListResponse> apiCall = retrofit.create(IxteBexService.class).list(searchCriteria);
        startProgressDialog();
        // Must come before the call so handleListResponse can name this API in
        // MissingDataException.
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<IxteBexListResponse>(context) {
            @Override
            public void onResponse(Response<IxteBexListResponse> response) {
                stopProgressDialog();
                handleListResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed call notifies the listener with an ApiException but shows no dialog.
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
                }
            }
        });
    }

    /**
     * Handle response for doctor-order list
     *
     * @param response response
     */
    private void handleListResponse(IxteBexListResponse response) {
        try {
            // Exceptions here fall into the catch, so the listener gets an ApiException instead of
            // orders.
            handleBaseResponse(response);

            IxteBexListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }

            List<IxteBexDTO> doctorOrders = data.getContent();
            if (doctorOrders == null) {
                throw new MissingDataException(apiName, "Details");
            }

            // request next page
            requestNextPage(data);

            // send response
            if (retrofitResponseListener != null) {
                // Delivery comes after requestNextPage, so if that call throws, the catch reports
                // a failure and this page's orders are not sent.
                retrofitResponseListener.onApiResponse(new ApiResponse(doctorOrders, tag));
            }
        } catch (Exception ex) {
            // The error dialog shows ex.getMessage(), and the listener is still told, so it learns
            // of errors as well as results.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), tag));
            }
        }
    }
}
