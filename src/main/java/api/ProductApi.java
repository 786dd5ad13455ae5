/*
 * Retrofit interface for product data. Both calls POST a SearchCriteriaDTO as the request body.
 * One returns the product list alone; the other returns the products together with competitor
 * products.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndCompetitorProductListResponse;
import com.dalveno.generic.response.ProductListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductApi {
    @POST("api/product/list")
    Call<ProductListResponse> getProductList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/product/list-with-competitor-products")
    Call<ProductAndCompetitorProductListResponse> getProductAndCompetitorProductList(@Body SearchCriteriaDTO searchCriteria);
}
