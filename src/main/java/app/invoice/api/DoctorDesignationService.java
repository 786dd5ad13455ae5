/*
 * Retrofit interface with one POST that sends search criteria and returns a
 * DoctorDesignationListResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorDesignationListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DoctorDesignationService {
    @POST("api/doctor-designation/list")
    Call<DoctorDesignationListResponse> getList(@Body SearchCriteriaDTO body);
}
