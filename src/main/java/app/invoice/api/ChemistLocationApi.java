/*
 * Retrofit declarations for chemist data. GET endpoints take the chemist id as a path segment, and
 * POST endpoints send their argument as the body. Some actions exist in two forms with different
 * paths and types, and the caller picks the form by the method it calls.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.chemist.ChemistApproveRequestDTO;
import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ChemistBalanceResponse;
import com.dalveno.generic.response.ChemistDetailsResponse;
import com.dalveno.generic.response.ChemistReturnBalanceResponse;
import com.dalveno.generic.response.ChemistDetailsV2Response;
import com.dalveno.generic.response.ChemistWaitingForApprovalListResponse;
import com.dalveno.generic.response.ObbeTecResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The chemist endpoints: list, details, balance, add, submit, approve and location update. */
public interface ChemistLocationApi {

    @POST("api/chemist/list")
    Call<ObbeTecResponse> getObbeTec(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Same id segment as getChemistDetailsV2, but on the unversioned path and with its own
     * response type.
     */
    @GET("api/chemist/{id}")
    Call<ChemistDetailsResponse> getChemistDetails(@Path("id") Long chemistId);

    @GET("api/v2/chemist/{id}")
    Call<ChemistDetailsV2Response> getChemistDetailsV2(@Path("id") Long chemistId);

    /**
     * Balance and return balance are separate calls, each with its own path and reply type.
     */
    @GET("api/chemist/balance/{id}")
    Call<ChemistBalanceResponse> getChemistBalance(@Path("id") Long chemistId);

    @GET("api/chemist/return-balance/{id}")
    Call<ChemistReturnBalanceResponse> getReturnBalance(@Path("id") Long chemistId);

    /**
     * Add and submit send the same ChemistDTO and get the same reply type; only the path differs.
     */
    @POST("api/chemist/add")
    Call<BaseAddResponse> addChemist(@Body ChemistDTO chemist);

    @POST("api/chemist/submit")
    Call<BaseAddResponse> submitChemist(@Body ChemistDTO chemist);

    /**
     * Takes an ApproveDisapproveDTO and replies with a BaseSuccessResponse. approveChemist instead
     * uses the v2 path, its own request type and a BaseMicroServiceApproveResponse.
     */
    @POST("api/chemist/approve-disapprove")
    Call<BaseSuccessResponse> setChemistApproval(@Body ApproveDisapproveDTO dto);

    @POST("api/v2/chemist/waiting-for-approval")
    Call<ChemistWaitingForApprovalListResponse> getWaitingForApprovalList(@Body ChemistWaitingForApprovalListRequestDTO dto);

    @POST("api/v2/chemist/approve")
    Call<BaseMicroServiceApproveResponse> approveChemist(@Body ChemistApproveRequestDTO dto);

    @POST("api/chemist/location/update")
    Call<BaseAddResponse> updateChemistLocation(@Body ChemistLocationUpdateRequest request);
}
