/*
 * Fetches the active product price lists that are valid from today and delivers the list of
 * ProductPriceListDTO to a ResponseListener under requestId. request() fills the criteria, opens a
 * progress dialog, records the API name and starts the call. Each callback closes the dialog, and
 * a received body is checked by handleResponse. A bad or missing body shows an error dialog. Like
 * a transport failure, it reaches the listener as an ApiResponse wrapping an ApiException.
 */
package product.price.request;

import android.content.Context;

import app.invoice.api.ProductPriceService;
import app.menu.RetrofitProvider;

import com.dalveno.generic.dto.ProductPriceListDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListListResponse;
import com.dalveno.generic.response.ProductPriceListListResponseData;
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

import java.util.Calendar;
import java.util.List;

import exception.MissingDataException;

public class ProductPriceRequest extends BaseRetrofitService {

    // Tags the responses of this request for the listener.
    public static Integer requestId = ProductPriceRequest.class.getName().hashCode();

    public ProductPriceRequest(Context context, ResponseListener responseHandler) {
        super(context, responseHandler);
    }

    /**
     * Runs the base-response check, then requires a non-null data wrapper and a non-null content
     * list. A missing list is reported under the label "Details". An empty list is not treated as
     * an error and goes to the listener unchanged. Any exception, including a null body, is shown
     * in an error dialog and turned into an ApiException response.
     */
    private void handleResponse(ProductPriceListListResponse response) {
        try {
            handleBaseResponse(response);
            ProductPriceListListResponseData data = response.getData();
            if (data == null) {
                throw new MissingDataException(apiName, "Data");
            }
            List<ProductPriceListDTO> productPriceList = data.getContent();
            if (productPriceList == null) {
                throw new MissingDataException(apiName, "Details");
            }
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(productPriceList, requestId));
            }
        } catch (Exception e) {
            DialogUtils.showErrorDialog(context, R.string.dialog_title_error, e.getMessage());
            if (this.retrofitResponseListener != null) {
                this.retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
            }
        }
    }

    @Override
    public void request() {
        Retrofit retrofit = RetrofitProvider.getRetrofit(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(Boolean.TRUE);
        // The from-date is taken from the device clock each time request() runs, so the criteria
        // follow the current day rather than a stored value.
        searchCriteria.setFromDate(DateUtils.toDate(Calendar.getInstance()));
        searchCriteria.setShowAll(Boolean.FALSE);
        // Only these fields are requested: the list id and name, each price entry's product id,
        // price and VAT flag, and the list's validity dates.
        searchCriteria.setResponseFields("Id,Name,PriceList(Product(Id),Price,CalculateVat),ValidFrom,ValidTo");
        Call<ProductPriceListListResponse> apiCall = retrofit
                .create(ProductPriceService.class)
                .getProductPrices(searchCriteria);
        // The progress dialog opens before the call starts and setApiName runs before any
        // callback, so handleResponse always has apiName for its exceptions.
        startProgressDialog();
        setApiName(apiCall);
        apiCall.enqueue(new RetrofitCallback<ProductPriceListListResponse>(context) {
            @Override
            public void onResponse(Response<ProductPriceListListResponse> response) {
                ProductPriceRequest.this.stopProgressDialog();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                // Closes the dialog and reports an ApiException to the listener without showing a
                // dialog from this method.
                ProductPriceRequest.this.stopProgressDialog();
                if (retrofitResponseListener != null) {
                    retrofitResponseListener.onApiResponse(new ApiResponse(new ApiException(), requestId));
                }
            }
        });
    }
}
