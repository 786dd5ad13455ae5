/*
 * A Retrofit declaration whose one POST sends search criteria as the body and returns the campaign
 * list reply.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CampaignApi {
    @POST("api/campaign/list")
    Call<CampaignListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
