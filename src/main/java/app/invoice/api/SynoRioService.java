/*
 * Retrofit calls on the seen-rx paths: a list filtered by a search body, details by id, create
 * from a SynoRioDTO, and approve with an ApproveDisapproveDTO. Each returns a Call that is sent
 * only when it is run.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The seen-Rx records. */
public interface SynoRioService {
    @POST("api/seen-rx/list")
    Call<SynoRioListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * A null id is rejected by Retrofit because the id fills the {id} path segment.
     */
    @GET("api/seen-rx/{id}")
    Call<SynoRioDetailsResponse> getDetails(@Path("id") Long id);

    @POST("api/seen-rx/add")
    Call<BaseAddResponse> create(@Body SynoRioDTO synoRio);

    @POST("api/seen-rx/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);
}
