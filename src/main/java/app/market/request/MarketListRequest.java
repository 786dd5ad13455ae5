/*
 * Loads active markets page by page and delivers each page's content to the ResponseListener
 * separately. request() builds a SearchCriteriaDTO from the inherited pageNumber and recordPerPage
 * and sends it through MarketApi on the regular retrofit instance. handleResponse validates the
 * page and passes it to handleDownloadedUntilNow. While a page is not marked last, it advances the
 * page and calls request() again. One caller's request() can therefore produce several results,
 * all with the same requestId.
 */
package app.market.request;

import android.content.Context;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import com.dalveno.generic.response.MarketListResponseData;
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

import app.menu.RetrofitProvider;

import app.invoice.api.MarketApi;

import util.DialogUtils;
import util.StringUtils;

public class MarketListRequest extends BaseRetrofitService {

    /**
     * Same tag for every page delivered by the paging chain.
     */
    public static Integer requestId = MarketListRequest.class.getName().hashCode();

    public MarketListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }

    private void handleResponse(MarketListResponse response) {
        try {
            handleBaseResponse(response);
            MarketListResponseData data = response.getData();
            // check data
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<MarketDTO> content = data.getContent();
            // check details
            if (content == null) {
                throw new MissingDataException(apiName, "Details");
            }
            // check paging
            handleDownloadedUntilNow(data);
            // The next page is requested before this page is delivered, so a page can reach the
            // listener while the next fetch is in flight. The chain stops once StringUtils.isFalse
            // no longer reports getLast() as false.
            if (StringUtils.isFalse(data.getLast())) {
                goToNextPage();
                request();
            }
            // send response
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(content, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null) {
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active markets are requested.
        criteria.setActive(true);
        criteria.setPageNumber(pageNumber);
        criteria.setRecordsPerPage(recordPerPage);
        // Lists the fields asked for: Id, Name and Code, plus the Id, Name and Rank of MarketLevel
        // and the Id of each ParentList and EffectivePriceList entry.
        criteria.setResponseFields("Id,Name,Code,MarketLevel(Id,Name,Rank),ParentList(Id),EffectivePriceList(Id)");
        Call<MarketListResponse> call = retrofit.create(MarketApi.class).getMarketList(criteria);
        // handle the response
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<MarketListResponse>(context) {

            @Override
            public void onResponse(Response<MarketListResponse> response) {
                MarketListRequest.this.stopProgressDialog();
                MarketListRequest.this.handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed page call ends the paging chain. Only an ApiException is sent, with no
                // dialog, and no further page is requested.
                MarketListRequest.this.stopProgressDialog();
                if (MarketListRequest.this.retrofitResponseListener != null) {
                    MarketListRequest.this.retrofitResponseListener.onApiResponse(
                            new ApiResponse(new ApiException(), requestId));
                }
            }

        });
    }
}
