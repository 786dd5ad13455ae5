/*
 * Builds a paged order-list request from an optional filter, posts it through Retrofit and reports
 * the outcome to a ResponseListener under requestCode. Callers set the filter, then call
 * request(). The call runs asynchronously, and the callback stops the progress dialog before
 * handleResponse checks the body. Paging state (pageNumber, recordPerPage) and apiName come from
 * BaseRetrofitService, which also supplies requestNextPage. When a listener is set, each response
 * or failure ends with a listener call carrying either data or an ApiException.
 */
package app.orders;

import android.content.Context;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListDto;
import com.dalveno.generic.dto.alphaOrder.AlphaOrderListRequest;
import com.dalveno.generic.response.AlphaOrderListResponse;
import com.dalveno.generic.response.AlphaOrderListResponseData;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Retrofit;

import java.util.Collections;
import java.util.List;

import api.AlphaOrderApi;
import exception.MissingDataException;
import model.AlphaOrderFilter;
import app.menu.RetrofitProvider;
import util.DateUtils;
import util.DialogUtils;

public class AlphaOrderListService extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name. It is attached to every ApiResponse so a listener
     * shared by several services can tell whose result arrived.
     */
    public static Integer requestCode = AlphaOrderListService.class.getName().hashCode();

    /**
     * Optional: when null, the request carries only paging. It is read only when request() builds
     * the body, so it must be set before calling request().
     */
    private AlphaOrderFilter filter;
    /**
     * Chooses what the listener receives. When true it gets the whole data block; when false it
     * gets only the content list, after the data has been passed to requestNextPage.
     */
    private boolean fetchAll;

    public AlphaOrderListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Missing data or a missing content list is treated as a failure: an error dialog is shown and
     * the listener gets an ApiException.
     */
    private void handleResponse(AlphaOrderListResponse response) {
        try {
            // A null body fails either here or at getData(); either way the catch block shows the
            // dialog and notifies the listener.
            handleBaseMicroServiceResponse(response);
            final AlphaOrderListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<AlphaOrderListDto> list = data.getContent();
            if (list == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (fetchAll) {
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(data, requestCode));
                }
            } else {
                // requestNextPage receives the whole data block, not just the list, and runs
                // before the listener gets this page's content.
                requestNextPage(data);
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(list, requestCode));
                }
            }
        } catch (Exception ex) {
            // The listener then gets an ApiException instead of data, under the same requestCode,
            // so it can tell failure apart by payload type.
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
            }
        }
    }

    public void setFilter(AlphaOrderFilter filter) {
        this.filter = filter;
    }

    @Override
    public void request() {
        final Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        AlphaOrderListRequest request = new AlphaOrderListRequest();
        if (filter != null) {
            // Only non-null optional filter fields are copied below, while both dates are always
            // copied whenever a filter exists.
            request.setFromDate(DateUtils.formatDate(filter.getFromDate()));
            request.setToDate(DateUtils.formatDate(filter.getToDate()));
            if (filter.getApproveFilter() != null) {
                request.setApproveFilter(filter.getApproveFilter());
            }
            if (filter.getMarket() != null) {
                // A single market is chosen, so its id is sent as a one-item list; for example,
                // market id 12 becomes [12].
                request.setMarketFilters(Collections.singletonList(filter.getMarket().getId()));
            }
            if (filter.getStatusFilter() != null) {
                request.setStatusFilter(filter.getStatusFilter());
            }
            if (filter.getInvoiceType() != null) {
                request.setInvoiceTypeId(filter.getInvoiceType().getId());
            }
            if (filter.getChemistId() != null) {
                request.setChemistId(filter.getChemistId());
            }
            if (filter.getForwardedByRole() != null) {
                request.setForwardedByRoleId(filter.getForwardedByRole().getId());
            }
        }
        // Page number and size come from inherited fields, so the same request() serves every
        // page.
        request.setPageNumber(pageNumber);
        request.setRecordsPerPage(recordPerPage);
        Call<AlphaOrderListResponse> call = retrofit.create(AlphaOrderApi.class).getAlphaOrderList(request);
        // The dialog is started before enqueue because the callback that stops it may run at any
        // time afterwards.
        startProgressDialog();
        // Must come before enqueue, because handleResponse puts apiName into its
        // MissingDataException messages.
        setApiName(call);
        call.enqueue(new RetrofitCallback<AlphaOrderListResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // A transport failure bypasses handleResponse, so this class shows no error dialog
                // here; the listener only gets an ApiException.
                AlphaOrderListService.this.stopProgressDialog();
                if (AlphaOrderListService.this.retrofitResponseListener != null) {
                    AlphaOrderListService.this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestCode));
                }
            }

            @Override
            public void onResponse(Response<AlphaOrderListResponse> response) {
                // The progress dialog is closed before handleResponse runs and may show an error
                // dialog.
                AlphaOrderListService.this.stopProgressDialog();
                handleResponse(response.body());
            }
        });
    }
}
