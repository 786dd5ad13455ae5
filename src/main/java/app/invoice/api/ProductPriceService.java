/*
 * Retrofit call that posts a search body to the product price list path and returns the matching
 * price lists.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductPriceListListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductPriceService {
    @POST("api/product-price-list/list")
    Call<ProductPriceListListResponse> getProductPrices(@Body SearchCriteriaDTO searchCriteria);
}
