/*
 * Fetches one page of active products with a fixed set of response fields. It hands the whole
 * ProductListResponseData, not just its list, to a ResponseListener under this class's
 * requestCode. request reads the inherited pageNumber and recordPerPage, and whatever values they
 * hold at call time go into the criteria. handleResponse checks the data and its content, records
 * progress with handleDownloadedUntilNow, then notifies the listener. No further page is requested
 * here.
 */
package product;

import android.content.Context;

import util.DialogUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponse;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.dalveno.generic.retrofitServiceImpl.ResponseListener;
import com.dalveno.generic.retrofitServiceImpl.RetrofitCallback;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import exception.MissingDataException;

import app.menu.RetrofitProvider;

import api.ProductApi;

public class ProductListService extends BaseRetrofitService {
    /**
     * Hash of the fully qualified class name, used to tag each ApiResponse so a shared listener
     * can tell this service apart.
     */
    public static Integer requestCode = ProductListService.class.getName().hashCode();

    public ProductListService(Context context, ResponseListener retrofitResponseListener) {
        super(context, retrofitResponseListener);
    }

    /**
     * Any exception in the try, including a null body reaching getData, is shown in an error
     * dialog and turned into an ApiException for the listener.
     */
    private void handleResponse(ProductListResponse body) {
        try {
            // base response data
            this.handleBaseResponse(body);
            // response data
            ProductListResponseData responseData = body.getData();
            //NSI check
            if (responseData == null) throw new MissingDataException(this.apiName, "Data");
            if (responseData.getContent() == null)
                throw new MissingDataException(this.apiName, "List");
            // Runs after both null checks, so progress is only recorded for a page that has a
            // content list. An exception here skips the success call and goes to the catch.
            this.handleDownloadedUntilNow(responseData);
            // response
            if (this.retrofitResponseListener != null) {
                // The whole data object is sent, so the listener calls getContent itself to reach
                // the products.
                ApiResponse apiResponse = new ApiResponse(responseData, requestCode);
                retrofitResponseListener.onApiResponse(apiResponse);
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

    @Override
    public void request() {
        //retrofit
        Retrofit retrofit = RetrofitProvider.getRetrofit(this.context);
        //search criteria
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        searchCriteria.setPageNumber(this.pageNumber);
        // Unlike ProductCompetitorListService, the page size is not forced here; the inherited
        // recordPerPage is used as it stands.
        searchCriteria.setRecordsPerPage(this.recordPerPage);

        // Names nested in parentheses, such as ProductBrand(Id,Name) and
        // ProductImageList(Id,Image), pick sub-fields of related objects. Any product field not
        // listed is not requested.
        String responseField = "Id,Name,Code,TradePrice,Mrp,Vat,ProductBrand(Id,Name),Commercial,Sample,Gift,Journal,Description,UnitOfMeasurement,ProductImageList(Id,Image),Strength,Presentation,PPM,AvailableForOrder";
        searchCriteria.setResponseFields(responseField);
        //service
        ProductApi service = retrofit.create(ProductApi.class);
        //call
        Call<ProductListResponse> call = service.getProductList(searchCriteria);
        // The dialog opens before the call and is closed first thing in each callback.
        startProgressDialog();
        this.setApiName(call);
        call.enqueue(new RetrofitCallback<ProductListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                stopProgressDialog();
                // failure callback
                if (retrofitResponseListener != null) {
                    // The throwable is dropped, so the listener gets a bare ApiException and no
                    // alert is shown on this path.
                    ApiResponse genericResponse = new ApiResponse(new ApiException(), requestCode);
                    retrofitResponseListener.onApiResponse(genericResponse);
                }
            }

            @Override
            public void onResponse(Response<ProductListResponse> response) {
                stopProgressDialog();
                // A null body is passed on too, and the try/catch in handleResponse turns it into
                // the error path.
                ProductListResponse body = response.body();
                handleResponse(body);
            }
        });
    }
}
