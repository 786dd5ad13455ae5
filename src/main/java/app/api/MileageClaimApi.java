/*
 * Retrofit calls for mileage claims. The list is filtered by a SearchCriteriaDTO, and a new claim
 * is sent as a MileageClaimDTO.
 */
package app.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.MileageClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.MileageClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Mileage claims: list, add, approve or reject. */
public interface MileageClaimApi {

    @POST("api/mileage-claim/list")
    Call<MileageClaimListResponse> getMileageClaimList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/mileage-claim/add")
    Call<BaseAddResponse> addMileageClaim(@Body MileageClaimDTO mileageClaim);

    /**
     * One endpoint takes both approval and rejection; the ApproveDisapproveDTO carries the
     * decision.
     */
    @POST("api/mileage-claim/approve")
    Call<BaseApproveResponse> approveMileageClaim(@Body ApproveDisapproveDTO approveDisapprove);
}
