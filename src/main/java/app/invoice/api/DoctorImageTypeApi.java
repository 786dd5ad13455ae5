package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorImageTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface with one POST that sends search criteria and returns
 * DoctorImageTypeListResponse.
 */
public interface DoctorImageTypeApi {
    @POST("api/doctor-image-type/list")
    Call<DoctorImageTypeListResponse> list(@Body SearchCriteriaDTO body);
}
