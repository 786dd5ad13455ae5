package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.InstituteDepartmentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface with one POST that sends search criteria and returns
 * InstituteDepartmentListResponse.
 */
public interface InstituteDepartmentService {
    @POST("api/institute-department/list")
    Call<InstituteDepartmentListResponse> getInstituteDepartmentList(@Body SearchCriteriaDTO body);
}
