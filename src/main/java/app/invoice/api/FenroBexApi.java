/*
 * Retrofit interface on the secondary-order paths. All four calls POST a FenroBexDTO. Details and
 * campaign-preview return FenroBexDetailsResponse, and submit and addOrder return BaseAddResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The secondary (customer) order endpoints. */
public interface FenroBexApi {
    @POST("api/secondary-order/details")
    Call<FenroBexDetailsResponse> getDetails(@Body FenroBexDTO dto);

    @POST("api/secondary-order/submit")
    Call<BaseAddResponse> submit(@Body FenroBexDTO dto);

    /**
     * Campaign preview returns the same FenroBexDetailsResponse type as getDetails, so callers can
     * reuse one reader.
     */
    @POST("api/secondary-order/campaign-preview")
    Call<FenroBexDetailsResponse> previewCampaign(@Body FenroBexDTO dto);

    /**
     * AddOrder posts to the same path as submit, with the same body and response types, so the two
     * send identical requests.
     */
    @POST("api/secondary-order/submit")
    Call<BaseAddResponse> addOrder(@Body FenroBexDTO dto);
}
