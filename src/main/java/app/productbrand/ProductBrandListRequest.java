/*
 * Fetches active product brands page by page through ProductBrandService and hands each page's
 * list to the registered ResponseListener under requestId. request() builds the search criteria
 * from the inherited pageNumber and recordPerPage, opens a progress dialog and registers a
 * callback on the call. The callback closes the dialog and passes the response's body() value to
 * handleProductBrandList. That handler validates the reply, calls the inherited
 * handleDownloadedUntilNow and requestNextPage with the page data, then delivers the list. Every
 * failure reaches the listener as an ApiException under the same requestId.
 */
package app.productbrand;

import android.content.Context;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;
import com.dalveno.generic.response.ProductBrandListResponseData;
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

import app.invoice.api.ProductBrandService;

import util.DialogUtils;

public class ProductBrandListRequest
    extends BaseRetrofitService {
    /**
     * Derived from the class name's hash, so it is the same on every run and lets a listener
     * shared by several requests tell which one answered.
     */
    public static Integer requestId = ProductBrandListRequest.class.getName().hashCode();
    public ProductBrandListRequest(Context context, ResponseListener responseListener) {
        super(context, responseListener);
    }
    /**
     * Any exception from the checks below, including handleBaseResponse and the two missing-data
     * cases, ends in an error dialog and an ApiException for the listener, so the listener gets
     * either the list or an ApiException.
     */
    private void handleProductBrandList(ProductBrandListResponse response) {
        try {
            handleBaseResponse(response);
            ProductBrandListResponseData data = response.getData();
            // A reply with no data or no content list is treated as an error rather than as an
            // empty page; an empty but non-null list passes through.
            if (data == null) throw new MissingDataException(apiName, "Data");

            List<ProductBrandDTO> content = data.getContent();
            if (content == null) throw new MissingDataException(apiName, "List");

            // The paging calls run with this page's data before the list is delivered to the
            // listener.
            handleDownloadedUntilNow(data);
            requestNextPage(data);
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(content, requestId));
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (retrofitResponseListener != null)
                retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
        }
    }
    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteriaDTO = new SearchCriteriaDTO();
        searchCriteriaDTO.setActive(true);
        searchCriteriaDTO.setPageNumber(this.pageNumber);
        searchCriteriaDTO.setRecordsPerPage(this.recordPerPage);
        // Asks the server for only the id, name and commercial flag of each brand, plus its
        // product lines with their id and name.
        searchCriteriaDTO.setResponseFields("Id,Name,Commercial,BrandProductLineList(Id,ProductLine(Id,Name))");
        Call<ProductBrandListResponse> call = retrofit
                .create(ProductBrandService.class)
                .getProductBrandList(searchCriteriaDTO);
        // The dialog opens before the call is registered and is closed first thing in both
        // callbacks, so each path closes it.
        startProgressDialog();
        setApiName(call);
        call.enqueue(new RetrofitCallback<ProductBrandListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                if (retrofitResponseListener != null)
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
            @Override
            public void onResponse(Response<ProductBrandListResponse> response) {
                stopProgressDialog();
                handleProductBrandList(response.body());
            }
        });
    }
}
