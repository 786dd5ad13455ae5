/*
 * Retrofit call that posts a search body to the visit-type list path and returns the matching
 * types.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitTypeService {
    @POST("api/visit-type/list")
    Call<VisitTypeListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
