/*
 * Retrofit interface with one POST to the doctor-visit-type list path that returns
 * GalraToListResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GalraToListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GalraToApi {
    @POST("api/doctor-visit-type/list")
    Call<GalraToListResponse> getGalraToList(@Body SearchCriteriaDTO searchCriteria);
}
