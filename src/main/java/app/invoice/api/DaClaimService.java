/*
 * Retrofit interface for daily allowance claims. Its requests come from the velvaNo DTO package,
 * and its writes answer with microservice response types. Suggestions, add and approve each post
 * their own request object, details by id is a GET, and the self and subordinate lists post their
 * own request types.
 */
package app.invoice.api;

import com.dalveno.generic.dto.velvaNo.DaClaimAddRequestDTO;
import com.dalveno.generic.dto.velvaNo.DaClaimApproveRequestDTO;
import com.dalveno.generic.dto.velvaNo.DaClaimDetailsRequestDTO;
import com.dalveno.generic.dto.velvaNo.SelfDaClaimListRequestDTO;
import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.DaClaimDetailsByIdResponse;
import com.dalveno.generic.response.DaClaimDetailsResponse;
import com.dalveno.generic.response.SelfDaClaimListResponse;
import com.dalveno.generic.response.SubordinateDaClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Daily allowance claims: what a day's claim would get, add, approve or reject, details, the user's own and subordinates' claims. */
public interface DaClaimService {

    /**
     * The method name says details but the path is suggestions. It returns DaClaimDetailsResponse,
     * which is a separate type from the DaClaimDetailsByIdResponse of the id lookup.
     */
    @POST("api/da-claim/suggestions")
    Call<DaClaimDetailsResponse> getDaClaimDetails(@Body DaClaimDetailsRequestDTO request);

    @POST("api/da-claim/add")
    Call<BaseMicroServiceAddResponse> addDaClaim(@Body DaClaimAddRequestDTO request);

    /**
     * Approval answers with BaseMicroServiceApproveResponse, not the BaseApproveResponse used by
     * the other approve calls here.
     */
    @POST("api/da-claim/approve")
    Call<BaseMicroServiceApproveResponse> approveDaClaim(@Body DaClaimApproveRequestDTO request);

    @GET("api/da-claim/{id}")
    Call<DaClaimDetailsByIdResponse> getDaClaimDetailsById(@Path("id") Long id);

    @POST("api/da-claim/self-list")
    Call<SelfDaClaimListResponse> getSelfDaClaimList(@Body SelfDaClaimListRequestDTO request);

    /**
     * Subordinate-list and subordinate-page take the same SubordinateDaClaimRequestDto and return
     * the same response type, and only the path tells them apart.
     */
    @POST("api/da-claim/subordinate-list")
    Call<SubordinateDaClaimListResponse> getSubordinateDaClaimList(@Body SubordinateDaClaimRequestDto request);

    @POST("api/da-claim/subordinate-page")
    Call<SubordinateDaClaimListResponse> getSubordinateDaClaimPage(@Body SubordinateDaClaimRequestDto request);
}
