/*
 * Retrofit call that posts a search body to the rx-survey-type list path and returns a
 * QuavoLorTypeListResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.QuavoLorTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QuavoLorTypeService {
    @POST("api/rx-survey-type/list")
    Call<QuavoLorTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
