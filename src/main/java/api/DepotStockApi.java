/*
 * Declares one GET that puts a market id in the path and returns that market's depot stock list.
 */
package api;

import com.dalveno.generic.response.DepotStockListByMarketResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface DepotStockApi {
    @GET("api/depot-stock/by-market/{marketId}")
    Call<DepotStockListByMarketResponse> getDepotStockListByMarket(@Path("marketId") Long marketId);
}
