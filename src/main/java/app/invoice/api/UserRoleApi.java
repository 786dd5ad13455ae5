/*
 * Retrofit calls about user roles. Two lists, the role list and the visit list, are filtered by a
 * posted search body, and a GET with no parameters returns the subordinate roles.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UseRoleSubOrdinateListResponse;
import com.dalveno.generic.response.UserRoleListResponse;
import com.dalveno.generic.response.UserRoleVisitWithListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The server's calls about user roles. */
public interface UserRoleApi {

    @POST("api/user-role/list")
    Call<UserRoleListResponse> getUserRoles(@Body SearchCriteriaDTO criteria);

    @POST("api/user-role/visit-list")
    Call<UserRoleVisitWithListResponse> getUserRoleVisits(@Body SearchCriteriaDTO criteria);

    @GET("api/user-role/subordinates")
    Call<UseRoleSubOrdinateListResponse> getSubordinateRoles();
}
