/*
 * Retrofit calls that post the same UserFirebaseInfoDTO to an add path and to an approve path. The
 * two calls differ only in path and response type.
 */
package app.invoice.api;

import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's calls for the device push tokens of users. */
public interface UserFirebaseService {
    @POST("api/user-firebase-info/add")
    Call<BaseAddResponse> addUserFirebaseInfo(@Body UserFirebaseInfoDTO userFirebaseInfo);

    @POST("api/user-firebase-info/approve")
    Call<BaseApproveResponse> approveUserFirebaseInfo(@Body UserFirebaseInfoDTO userFirebaseInfo);
}
