package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserLeaveAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface with one POST that sends search criteria and returns
 * UserLeaveAccountListResponse.
 */
public interface LeaveAccountApi {
    @POST("api/leave-account/list")
    Call<UserLeaveAccountListResponse> getLeaveAccountList(@Body SearchCriteriaDTO searchCriteria);
}
