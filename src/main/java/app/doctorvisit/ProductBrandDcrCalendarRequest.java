/*
 * Fetches one page of per-brand counts for the doctor-visit calendar and hands the response data
 * to the caller's listener. The filter can narrow it by approval state, date range and one market.
 * The caller builds the request with a listener, may call setFilter, then calls request. The reply
 * arrives asynchronously and goes through handleResponse, which checks it before passing it on.
 * Success and failure both reach the listener as an ApiResponse tagged with requestCode.
 */
package app.doctorvisit;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import util.DateUtils;
import util.DialogUtils;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;

import app.invoice.api.DoctorVisitApi;
import app.menu.RetrofitProvider;

import exception.MissingDataException;

import app.filter.DcrSummaryFilter;

public class ProductBrandDcrCalendarRequest extends BaseRetrofitService {

    /**
     * Derived from the fully qualified class name, so every instance shares the same tag. A
     * listener that serves several request types compares each ApiResponse code against it to tell
     * this reply apart.
     */
    public static Integer requestCode = ProductBrandDcrCalendarRequest.class.getName().hashCode();

    /**
     * Null until setFilter is called. In that case request sends only paging and response fields,
     * with no approval, date or market restriction.
     */
    private DcrSummaryFilter filter;

    public ProductBrandDcrCalendarRequest(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * A reply with no data block, or data whose content list is null, throws MissingDataException.
     * The catch below turns that into an error dialog plus an ApiException response.
     * handleBaseResponse runs first, and any exception it throws takes the same path.
     */
    private void handleResponse(ProductBrandDcrCalendarListResponse body) {
        try {
            handleBaseResponse(body);
            ProductBrandDcrCalendarListResponseData data = body.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            if (data.getContent() == null) throw new MissingDataException(apiName, "Details");
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if(retrofitResponseListener != null) retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    public void setFilter(DcrSummaryFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        DoctorVisitApi doctorVisitApi = retrofit.create(DoctorVisitApi.class);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        //set page
        searchCriteriaDTO.setPageNumber(pageNumber);
        searchCriteriaDTO.setRecordsPerPage(recordPerPage);
        // set filter
        if (filter != null) {
            searchCriteriaDTO.setApproveFilter(filter.getApprovalStatus());
            searchCriteriaDTO.setFromDate(DateUtils.toDate(filter.getFromDate()));
            searchCriteriaDTO.setToDate(DateUtils.toDate(filter.getToDate()));
            if (filter.getMarket() != null) {
                // The filter holds a single market, so its id is wrapped in a one-element list to
                // fit the list-typed criterion.
                searchCriteriaDTO.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            }
        }
        //set response fields
        String responseFields = "Id,ProductBrand(Id,Name),Count";
        searchCriteriaDTO.setResponseFields(responseFields);
        Call<ProductBrandDcrCalendarListResponse> call = doctorVisitApi.getProductBrandDcrCalendarList(searchCriteriaDTO);
        // Both callbacks below close the progress dialog opened here before doing anything else
        // with the outcome.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ProductBrandDcrCalendarListResponse>(context) {



            @Override
            public void onResponse(Response<ProductBrandDcrCalendarListResponse> response) {
                stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // A transport failure sends the same ApiException as a rejected reply, but this
                // path shows no error dialog.
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        });
    }
}
