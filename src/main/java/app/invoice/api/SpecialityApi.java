/*
 * Retrofit call that posts a search body to the speciality list path and returns the matching
 * specialities.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SpecialityListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SpecialityApi {
    @POST("api/speciality/list")
    Call<SpecialityListResponse> getSpecialityList(@Body SearchCriteriaDTO body);
}
