/*
 * Retrofit call that posts a search body to the chamber-type list path.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SoltaZoListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SoltaZoService {
    @POST("api/chamber-type/list")
    Call<SoltaZoListResponse> list(@Body SearchCriteriaDTO body);
}
