/*
 * Downloads active competitor products in pages through the inherited request() entry point.
 * request() builds search criteria from the inherited pageNumber with a page size of 500, limits
 * the returned fields and enqueues the call. handleListResponse checks the page, hands it to the
 * base-class paging helpers and then passes the page's list to the listener. Failures at any step
 * end in a single ApiException result tagged with requestId.
 */
package app.competitor;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.CompetitorProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorProductListResponse;
import com.dalveno.generic.response.CompetitorProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import app.invoice.api.CompetitorProductApi;
import app.menu.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

/**
 * Overrides request(), so the base class's paging flow and any caller use this query.
 */
public class CompetitorProductListService extends BaseRetrofitService {

    /**
     * A shared listener tells this service's pages apart from other services' results by this tag.
     */
    public static Integer requestId = CompetitorProductListService.class.getName().hashCode();

    public CompetitorProductListService(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    //region CALLBACK
    private void handleListResponse(CompetitorProductListResponse response) {
        // Each successful page produces one onApiResponse call carrying only that page's list; nothing
        // here joins pages together. A null content list counts as a failure, but an empty list
        // passes through and is delivered.
        try {
            handleBaseResponse(response);
            CompetitorProductListResponseData data = response.getData();
            if (data == null) throw new MissingDataException(this.apiName, "Data");
            List<CompetitorProductDTO> list = data.getContent();
            if (list == null) throw new MissingDataException(this.apiName, "List");
            // Both paging helpers run before the listener is called. If either throws, this page
            // is reported as an ApiException and its list is never delivered.
            handleDownloadedUntilNow(data);
            requestNextPage(data);
            if (retrofitResponseListener != null) {
                 retrofitResponseListener.onApiResponse(new ApiResponse(list, requestId));
            }
        } catch (Exception ex) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, ex.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }

    }
    //endregion

    //region RETROFIT SERVICE
    @Override
    public void request() {
        // The plain Retrofit instance is used, with no token argument, unlike the exam join and
        // submit calls.
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        CompetitorProductApi api = retrofit.create(CompetitorProductApi.class);

        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // pageNumber is inherited state, so whatever page the base class has reached is the one
        // requested.
        criteria.setPageNumber(pageNumber);
        // The assignment also writes 500 into the inherited recordPerPage field. This overwrites
        // any earlier value on every call, so the base-class paging sees the same size that was
        // sent to the server.
        criteria.setRecordsPerPage(recordPerPage = 500);
        // Names the fields sent as the response-field selection; the competitor's nested fields
        // use the parenthesized form.
        final String responseFields = "Id,Code,Name,Competitor(Id,Name),TradePrice";
        criteria.setResponseFields(responseFields);
        Call<CompetitorProductListResponse> call = api.getList(criteria);
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<CompetitorProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }

            @Override
            public void onResponse(Response<CompetitorProductListResponse> response) {
                // Stopped before handling so the handler's error dialog, if any, is not covered by
                // the progress dialog.
                stopProgressDialog();
                handleListResponse(response.body());
            }
        });
    }
    //endregion
}
