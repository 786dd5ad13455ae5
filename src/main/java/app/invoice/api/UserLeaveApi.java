/*
 * Retrofit client for user leave: a list by search body, details by id, add, update and approve.
 * Add and update take the same UserLeaveDTO, while approve takes an ApproveDisapproveDTO. A null
 * id in the details call is rejected by Retrofit because the id fills the path.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserLeaveDetailsResponse;
import com.dalveno.generic.response.UserLeaveListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserLeaveApi {
    @POST("api/user-leave/list")
    Call<UserLeaveListResponse> getUserLeaveList(@Body SearchCriteriaDTO searchCriteria);

    @GET("api/user-leave/{id}")
    Call<UserLeaveDetailsResponse> getUserLeaveDetails(@Path("id") Long id);

    @POST("api/user-leave/add")
    Call<BaseAddResponse> addUserLeave(@Body UserLeaveDTO userLeave);

    /**
     * Update posts the full UserLeaveDTO to its own path and, like add, replies with a
     * BaseAddResponse.
     */
    @POST("api/user-leave/update")
    Call<BaseAddResponse> updateUserLeave(@Body UserLeaveDTO userLeave);

    @POST("api/user-leave/approve")
    Call<BaseApproveResponse> approveUserLeave(@Body ApproveDisapproveDTO approval);
}
