/*
 * Retrofit interface with three calls: a GET with no body or parameters that checks the
 * connection, and two multipart POSTs that each send one file part, the second also carrying a key
 * in the URL.
 */
package app.invoice.api;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CheckResponse;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

/** The server's connection check and file upload calls. */
public interface ConnectionApi {
    @GET("api/connection/check")
    Call<CheckResponse> checkConnection();

    @Multipart
    @POST("api/file/upload")
    Call<BaseAddResponse> uploadFile(@Part MultipartBody.Part file);

    /**
     * The key is URL-encoded into the path, and a null key fails locally instead of reaching the
     * server.
     */
    @Multipart
    @POST("api/file/upload/{key}")
    Call<BaseAddResponse> uploadWithKey(@Path("key") String key, @Part MultipartBody.Part file);
}
