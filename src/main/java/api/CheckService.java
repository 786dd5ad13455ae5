/*
 * Declares one parameterless GET answered by a CheckResponse.
 */
package api;

import com.dalveno.generic.response.CheckResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/** The server's connection check. */
public interface CheckService {
    @GET("api/connection/check")
    Call<CheckResponse> check();
}
