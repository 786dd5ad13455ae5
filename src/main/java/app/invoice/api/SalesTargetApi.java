/*
 * Retrofit calls that post the same SearchCriteriaDTO to two paths of the market product sales
 * target service. The list reply and the quarter reply have different response types, so one can't
 * be read as the other.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductSalesTargetListOfQuarterResponse;
import com.dalveno.generic.response.MarketProductSalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The markets' product sales targets: of a month, and of a quarter. */
public interface SalesTargetApi {

    @POST("api/market-product-sales-target/list")
    Call<MarketProductSalesTargetListResponse> getMarketProductSalesTargetList(@Body SearchCriteriaDTO dto);

    @POST("api/market-product-sales-target/quarter")
    Call<MarketProductSalesTargetListOfQuarterResponse> getMarketProductSalesTargetListOfQuarter(@Body SearchCriteriaDTO dto);
}
