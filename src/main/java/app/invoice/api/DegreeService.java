package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DegreeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface with one POST that sends search criteria and returns a DegreeListResponse.
 */
public interface DegreeService {
    @POST("api/degree/list")
    Call<DegreeListResponse> getDegreeList(@Body SearchCriteriaDTO body);
}
