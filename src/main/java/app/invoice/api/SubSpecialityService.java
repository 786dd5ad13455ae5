/*
 * Retrofit call that posts a search body to the sub-speciality list path and returns the matching
 * entries.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSpecialityListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubSpecialityService {
    @POST("api/sub-speciality/list")
    Call<SubSpecialityListResponse> getSubSpecialityList(@Body SearchCriteriaDTO body);
}
