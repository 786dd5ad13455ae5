/*
 * Retrofit call that posts a search body to the tour-type list path.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TourTypeService {
    @POST("api/tour-type/list")
    Call<TourTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
