/*
 * Retrofit interface that puts the mobile save of a competitor product and the competitor list
 * lookup on one client, and both calls POST a body.
 */
package app.invoice.api;

import com.dalveno.generic.dto.CompetitorProductRequestFromMobileDto;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CompetitorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompetitorProductSaveApi {
    /**
     * The save answers with a BaseAddResponse, and nothing is sent until the returned Call is
     * executed or enqueued.
     */
    @POST("api/competitor-product/add-from-mobile")
    Call<BaseAddResponse> save(@Body CompetitorProductRequestFromMobileDto dto);

    @POST("api/competitor/list")
    Call<CompetitorListResponse> fetchCompetitors(@Body SearchCriteriaDTO searchCriteria);
}
