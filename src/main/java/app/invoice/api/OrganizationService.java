package app.invoice.api;

import com.dalveno.generic.response.OrganizationAndroidAppInfoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The server's call for an organization's Android app record. */
public interface OrganizationService {
    @GET("api/organization/android-app-info/{key}")
    Call<OrganizationAndroidAppInfoResponse> getAppInfo(@Path("key") String key);
}
