/*
 * Retrofit client for visits: a list by search body, details by id, create, update and approve.
 * Create and update take the same VisitDTO, while approve takes an ApproveDisapproveDTO. Retrofit
 * rejects a null id because the id fills the path.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VisitService {
    @POST("api/visit/list")
    Call<VisitListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @GET("api/visit/{id}")
    Call<VisitDetailsResponse> getDetails(@Path("id") Long id);

    @POST("api/visit/add")
    Call<BaseAddResponse> create(@Body VisitDTO visit);

    /**
     * Update posts to the save path, separate from add, with the same VisitDTO body and response
     * type.
     */
    @POST("api/visit/save")
    Call<BaseAddResponse> update(@Body VisitDTO visit);

    @POST("api/visit/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);
}
