/*
 * Declares two Retrofit calls: a POST that filters distributors by the given search criteria, and
 * a GET that loads one distributor's details.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorDetailsResponse;
import com.dalveno.generic.response.DistributorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The distributor endpoints. */
public interface DistributorApi {
    @POST("api/distributor/list")
    Call<DistributorListResponse> getDistributorList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id is placed in the path, so a null id makes Retrofit fail the request.
     */
    @GET("api/distributor/{id}")
    Call<DistributorDetailsResponse> getDistributorDetails(@Path("id") Long id);
}
