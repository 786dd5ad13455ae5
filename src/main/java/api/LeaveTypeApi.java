/*
 * Declares one POST that sends search criteria and returns the matching leave types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LeaveTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LeaveTypeApi {
    @POST("api/leave-type/list")
    Call<LeaveTypeListResponse> getLeaveTypeList(@Body SearchCriteriaDTO searchCriteria);
}
