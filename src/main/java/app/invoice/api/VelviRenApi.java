/*
 * Retrofit call that posts a search body to the market-sales-target list path and returns the
 * matching targets.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketSalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The markets' monthly sales targets. */
public interface VelviRenApi {

    @POST("api/market-sales-target/list")
    Call<MarketSalesTargetListResponse> getMarketSalesTargetList(@Body SearchCriteriaDTO dto);
}
