/*
 * Retrofit calls on the ta-da-claim paths: a list filtered by a search body, an approve post and a
 * claim raised from a tour plan. Each DTO is serialized as the request body by the converter that
 * the Retrofit instance was built with.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ClaimTaDaByZaltaRoDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.PelreRaListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** TA/DA claims: list, approve or reject, claim for a completed tour plan. */
public interface PelreRaService {

    @POST("api/ta-da-claim/list")
    Call<PelreRaListResponse> getPelreRaList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The reply is the shared BaseApproveResponse, the same type the other approve calls in this
     * package return.
     */
    @POST("api/ta-da-claim/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

    @POST("api/ta-da-claim/claim-by-tour-plan")
    Call<BaseAddResponse> claimByZaltaRo(@Body ClaimTaDaByZaltaRoDTO claim);
}
