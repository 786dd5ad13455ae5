/*
 * Loads one page of sales returns from the microservice, optionally narrowed to a chemist and by a
 * filter, and reports the page's list to a listener. Callers set chemistId and filter through the
 * setters, then call request(), which builds a ReturnListRequestDto from them and from the
 * inherited pageNumber and recordPerPage. The callback closes the progress dialog and hands the
 * body to handleSalesReturnListResponse, which validates it, passes the page data to
 * requestNextPage and reports the list or an ApiException under requestCode.
 */
package salesreturn;

import android.content.Context;

import com.dalveno.generic.dto.dms.ReturnListRequestDto;
import com.dalveno.generic.dto.dms.SalesReturnListDto;
import com.dalveno.generic.response.SalesReturnListResponse;
import com.dalveno.generic.response.SalesReturnListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.SalesReturnApi;

import enums.ApprovalStatus;

import filter.SalesReturnFilter;

import util.DateUtils;
import util.DialogUtils;
import util.StringUtils;

/** Loads the sales return list from the server, page by page. */
public class SalesReturnListTask extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name; it tags both data and error responses so a shared
     * listener can route them.
     */
    public static final Integer requestCode = SalesReturnListTask.class.getName().hashCode();
    // filters
    private Long chemistId;
    /**
     * Optional. When it is null, the request carries only chemistId and paging. Both filter fields
     * keep their values between calls, so later pages reuse the same criteria unless the setters
     * are called again.
     */
    private SalesReturnFilter filter;

    public SalesReturnListTask(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Requires a data block and its list, which comes from getList rather than a content field.
     * Any failure, including a null body, becomes an error dialog plus an ApiException response.
     */
    private void handleSalesReturnListResponse(SalesReturnListResponse response) {
        try {
            handleBaseMicroServiceResponse(response);
            SalesReturnListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(apiName, "Data");
            List<SalesReturnListDto> serverData = data.getList();
            if (serverData == null) throw new MissingDataException(apiName, "Details");
            // requestNextPage gets the page data only after both null checks pass, and runs before
            // the listener is notified. An empty list still counts as a successful page.
            requestNextPage(data);

            // notify observer - data received
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(serverData, requestCode));
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            // notify observer - request failed
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
        }
    }

    /**
     * Takes effect on the next request(); the value is sent as given, null included.
     */
    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setFilter(SalesReturnFilter filter) {
        this.filter = filter;
    }

    /** request sales return list from server */
    @Override
    public void request() {
        // create the Api
        Retrofit retrofit = RetrofitProvider.getMicroServiceRetrofit(context);
        SalesReturnApi api = retrofit.create(SalesReturnApi.class);

        // prepare the parameters
        ReturnListRequestDto requestParams = new ReturnListRequestDto();
        requestParams.setChemistId(chemistId);
        if (filter != null) {
            // Both dates go through DateUtils.formatDate before being set; they are set whenever a
            // filter is present.
            requestParams.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            requestParams.setToDate(DateUtils.formatDate(filter.getToDate()));
            // A selected market becomes a one-element id list. With no market, the list field is
            // left unset.
            if (filter.getMarket() != null)
                requestParams.setMarketIdList(Collections.singletonList(filter.getMarket().getId()));
            // The approval filter is added only for a non-empty status name, which is mapped with
            // ApprovalStatus.findByName.
            if (StringUtils.isNotEmpty(filter.getStatus()))
                requestParams.setApproveFilter(ApprovalStatus.findByName(filter.getStatus()));
        }
        // Paging comes from the inherited fields at call time, so each request() asks for
        // whichever page they hold then.
        requestParams.setPageNumber(pageNumber);
        requestParams.setRecordsPerPage(recordPerPage);

        // create the API-call
        Call<SalesReturnListResponse> call = api.getReturnList(requestParams);
        // start progress dialog
        startProgressDialog();
        // call the API
        setApiName(call);
        // apiName is set before enqueue so the handler's exceptions can name this call. Both
        // callbacks close the progress dialog before reporting.
        call.enqueue(
                new RetrofitCallback<SalesReturnListResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        // stop progress dialog
                        stopProgressDialog();
                        // notify observer - request failed
                        if (retrofitResponseListener != null)
                            retrofitResponseListener.onApiResponse(
                                    new ApiResponse(new ApiException(), requestCode));
                    }

                    // The body is handed on unchecked; a null one fails inside the handler's try
                    // and is reported as an error.
                    @Override
                    public void onResponse(Response<SalesReturnListResponse> response) {
                        // stop progress dialog
                        stopProgressDialog();
                        // process the response
                        handleSalesReturnListResponse(response.body());
                    }
                });
    }
}
