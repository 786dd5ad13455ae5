/*
 * Retrofit client for user vehicles. It covers one user's vehicle list and the overall vehicle
 * list, both filtered by a UserVehicleSearchCriteriaDTO, plus an approval submission and adding a
 * vehicle. The approval and add calls both reply with BaseMicroServiceAddResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.vehicle.UserVehicleAddRequestDTO;
import com.dalveno.generic.dto.vehicle.UserVehicleSearchCriteriaDTO;
import com.dalveno.generic.dto.vehicle.VehicleApprovalRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.UserVehicleListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The server's calls about the users' vehicles. */
public interface VehicleApi {

    /**
     * Combines a path and a body: the userId fills {userId} and must not be null, while the
     * criteria travel in the body.
     */
    @POST("api/user-vehicle/user/{userId}/list")
    Call<UserVehicleListResponse> getUserVehicleList(@Path("userId") Long userId, @Body UserVehicleSearchCriteriaDTO criteria);

    @POST("api/user-vehicle/list")
    Call<UserVehicleListResponse> getVehicleList(@Body UserVehicleSearchCriteriaDTO criteria);

    @POST("api/user-vehicle/approval")
    Call<BaseMicroServiceAddResponse> submitApproval(@Body VehicleApprovalRequestDTO dto);

    @POST("api/user-vehicle/add")
    Call<BaseMicroServiceAddResponse> addVehicle(@Body UserVehicleAddRequestDTO dto);
}
