/*
 * Retrofit client for competitor products, with a POST that searches by criteria and a GET that
 * loads one product by its id.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorProductDetailsResponse;
import com.dalveno.generic.response.CompetitorProductListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CompetitorProductApi {
    @POST("api/competitor-product/list")
    Call<CompetitorProductListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id fills the {id} path segment, and Retrofit throws an IllegalArgumentException for a
     * null id before any request is sent.
     */
    @GET("api/competitor-product/{id}")
    Call<CompetitorProductDetailsResponse> getDetails(@Path("id") Long id);
}
