/*
 * Retrofit calls for users. The GET calls take no parameters, so any user-specific result is
 * chosen by the server from the request itself. The POST calls each carry a DTO body.
 */
package api;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.UserCreditLimitAndBookedAmountInfoResponse;
import com.dalveno.generic.response.UserListResponse;
import com.dalveno.generic.response.UserSelfResponse;
import com.dalveno.generic.response.UserUploadProfileImageResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The server's calls about users: the signed-in user's own account and the user lists. */
public interface UserApi {

    @GET("api/user/self")
    Call<UserSelfResponse> getSelf();

    /**
     * The account status comes back only as a BaseSuccessResponse.
     */
    @GET("api/user/account-status")
    Call<BaseSuccessResponse> getAccountStatus();

    @POST("api/user/change-password")
    Call<BaseSuccessResponse> changePassword(@Body ChangePasswordDTO dto);

    @POST("api/user/update-location")
    Call<BaseSuccessResponse> updateLocation(@Body LocationDTO dto);

    /**
     * The profile image travels inside a UserDTO request body, not as a multipart part.
     */
    @POST("api/user/upload-profile-image")
    Call<UserUploadProfileImageResponse> uploadProfileImage(@Body UserDTO dto);

    /**
     * Returns the same response type as getCreditLimitAndBookedAmount, so one parser serves both;
     * the two differ only in endpoint path.
     */
    @GET("api/user/credit-limit")
    Call<UserCreditLimitAndBookedAmountInfoResponse> getCreditLimit();

    @GET("api/user/credit-limit-and-booked-amount")
    Call<UserCreditLimitAndBookedAmountInfoResponse> getCreditLimitAndBookedAmount();

    /**
     * Search and list both POST criteria and return UserListResponse. Only the path differs
     * between them.
     */
    @POST("api/user/search")
    Call<UserListResponse> searchUsers(@Body SearchCriteriaDTO criteria);

    @POST("api/user/list")
    Call<UserListResponse> getUsers(@Body SearchCriteriaDTO criteria);
}
