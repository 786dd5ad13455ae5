/*
 * Downloads active products together with competitor products in pages of 500, and hands each
 * page's list to a ResponseListener under this class's requestCode. request reads the inherited
 * pageNumber, fixes recordPerPage at 500 and adds the optional searchKey before enqueueing the
 * call. handleResponse validates the reply; while autoLoadNext is true, it calls
 * handleDownloadedUntilNow and requestNextPage before delivering the current page. setSearchKey
 * and setAutoLoadNext only take effect if called before request.
 */
package product;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.ProductAndCompetitorProductDto;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponse;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.ProductApi;

public class ProductCompetitorListService extends BaseRetrofitService {
    /**
     * The same code tags every page, so a listener sees a chained sequence as repeated responses
     * carrying one code.
     */
    public static Integer requestCode = ProductCompetitorListService.class.getName().hashCode();

    /**
     * Null unless setSearchKey is called; it goes into the criteria as is, null included.
     */
    private String searchKey;
    /**
     * True by default, so every reply runs handleDownloadedUntilNow and requestNextPage unless
     * setAutoLoadNext(false) is called first.
     */
    private boolean autoLoadNext = true;

    public ProductCompetitorListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    private void handleResponse(ProductAndCompetitorProductListResponse body) {
        try {
            //base
            handleBaseResponse(body);
            //final response
            ProductAndCompetitorProductListResponseData responseData = body.getData();
            //NSI check for response data
            if (responseData == null) throw new MissingDataException(apiName, "Data");
            //final response list
            List<ProductAndCompetitorProductDto> list = responseData.getContent();
            if (list == null) throw new MissingDataException(apiName, "List");
            // Both paging steps run before the listener is told, so requestNextPage is invoked
            // before this page's list is delivered. An exception from either step skips delivery
            // and goes to the catch.
            if (autoLoadNext) {
                handleDownloadedUntilNow(responseData);
                requestNextPage(responseData);
            }
            //listener
            if (retrofitResponseListener != null) {
                // Delivers only this page's list; nothing here joins pages together.
                ApiResponse genericResponse = new ApiResponse(list, requestCode);
                retrofitResponseListener.onApiResponse(genericResponse);
            }
        } catch (Exception e) {
            //alert dialog
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            // callback
            if (retrofitResponseListener != null) {
                ApiResponse genericResponse = new ApiResponse(new ApiException(), requestCode);
                retrofitResponseListener.onApiResponse(genericResponse);
            }
        }
    }

    public void setAutoLoadNext(boolean autoLoadNext) {
        this.autoLoadNext = autoLoadNext;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void request() {
        //retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);

        //search criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // pageNumber is inherited state read at call time, so the paging step that ran last
        // decides which page is asked for.
        searchCriteria.setPageNumber(this.pageNumber);
        // Overwrites the inherited page size on every call, replacing any value set from outside.
        // For example, 1,200 matching records come back as pages of 500, 500 and 200.
        this.recordPerPage = 500;
        searchCriteria.setRecordsPerPage(this.recordPerPage);
        searchCriteria.setSearchKey(searchKey);

        //service
        ProductApi service = retrofit.create(ProductApi.class);

        //call
        Call<ProductAndCompetitorProductListResponse> call = service.getProductAndCompetitorProductList(searchCriteria);
        startProgressDialog();
        // Runs before enqueue, so apiName is in place for the MissingDataException messages built
        // in handleResponse.
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<ProductAndCompetitorProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // failure callback
                if (retrofitResponseListener != null) {
                    // A failure gives the listener an ApiException with no alert. Paging stops
                    // there, since requestNextPage is only reached from handleResponse.
                    ApiResponse genericResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(genericResponse);
                }
            }

            @Override
            public void onResponse(Response<ProductAndCompetitorProductListResponse> response) {
                stopProgressDialog();
                ProductAndCompetitorProductListResponse body = response.body();
                // A null body also ends in the catch, so it stops paging as well.
                handleResponse(body);
            }
        });
    }
}
