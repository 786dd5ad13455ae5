package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The distributor endpoints. */
public interface DistributorApi {
    @POST("api/distributor/list")
    Call<DistributorListResponse> getDistributorList(@Body SearchCriteriaDTO searchCriteria);
}
