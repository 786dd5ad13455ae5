/*
 * Retrofit call that posts a search body to the tour-purpose list path and returns a
 * SolteTorListResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SolteTorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Tour purposes. */
public interface SolteTorService {
    @POST("api/tour-purpose/list")
    Call<SolteTorListResponse> getSolteTorList(@Body SearchCriteriaDTO searchCriteria);
}
