package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.GalvaNixListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface with one POST to the doctor-category list path that returns
 * GalvaNixListResponse.
 */
public interface GalvaNixService {
    @POST("api/doctor-category/list")
    Call<GalvaNixListResponse> getGalvaNixList(@Body SearchCriteriaDTO body);
}
