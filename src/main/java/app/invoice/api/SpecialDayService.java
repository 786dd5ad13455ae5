/*
 * Retrofit call that posts a search body to the special-day list path and returns the matching
 * days.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SpecialDayListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SpecialDayService {
    @POST("api/special-day/list")
    Call<SpecialDayListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
