/*
 * Retrofit interface for markets. Levels are fetched by a GET with a query parameter, the list
 * posts criteria, details is a GET by id, and addMarket posts a MarketDTO.
 */
package app.invoice.api;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.MarketDetailsResponse;
import com.dalveno.generic.response.MarketLevelListResponse;
import com.dalveno.generic.response.MarketListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The market endpoints: levels, list, details and save. */
public interface MarketApi {

    /**
     * OrganizationId is added as a query parameter, and Retrofit drops it from the URL when the
     * value is null instead of failing.
     */
    @GET("api/market-level/list")
    Call<MarketLevelListResponse> getMarketLevelList(@Query("organizationId") Long organizationId);

    @POST("api/market/list")
    Call<MarketListResponse> getMarketList(@Body SearchCriteriaDTO criteria);

    @GET("api/market/{id}")
    Call<MarketDetailsResponse> getMarketDetails(@Path("id") Long id);

    /**
     * The method name says add but the path is save, and the result is a BaseAddResponse.
     */
    @POST("api/market/save")
    Call<BaseAddResponse> addMarket(@Body MarketDTO market);
}
