/*
 * Retrofit call that posts a search body to the promotion-type list path and returns the allowed
 * types.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AllowedPromotionTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotionTypeApi {
    @POST("api/promotion-type/list")
    Call<AllowedPromotionTypeListResponse> getPromotionTypes(@Body SearchCriteriaDTO searchCriteria);
}
