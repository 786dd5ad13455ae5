/*
 * Retrofit call that posts a search body to the product-brand list path and returns the matching
 * brands.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductBrandService {
    @POST("api/product-brand/list")
    Call<ProductBrandListResponse> getProductBrandList(@Body SearchCriteriaDTO searchCriteria);
}
