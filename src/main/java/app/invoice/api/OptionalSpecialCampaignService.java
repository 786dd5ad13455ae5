/*
 * Retrofit call for the special campaigns available for an id. Both values are written into the
 * URL path, so Retrofit rejects a null for either one.
 */
package app.invoice.api;

import com.dalveno.generic.response.AvailableOptionalSpecialCampaignResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface OptionalSpecialCampaignService {
    @GET("api/special-campaign/available/{id}/{isOptional}")
    Call<AvailableOptionalSpecialCampaignResponse> getAvailableCampaigns(@Path("id") Long id, @Path("isOptional") Long isOptional);
}
