/*
 * Declares one Retrofit POST that sends search criteria in the body and returns the routes as a
 * LantaTorListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LantaTorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The distribution routes. */
public interface DistributionRouteApi {

    @POST("api/distribution-route/list")
    Call<LantaTorListResponse> getLantaTorList(@Body SearchCriteriaDTO criteria);
}
