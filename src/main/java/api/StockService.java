/*
 * Retrofit calls for stock. The distributor-stock endpoints cover the list, return stock, current
 * stock and submitting a transaction; the stock endpoints give the general list, either overall or
 * by sales centre. Every read POSTs a SearchCriteriaDTO.
 */
package api;

import com.dalveno.generic.dto.DistributorStockTransactionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CurrentStockOfProductsListResponse;
import com.dalveno.generic.response.DistributorReturnStockListResponse;
import com.dalveno.generic.response.DistributorStockListResponse;
import com.dalveno.generic.response.StockListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StockService {
    @POST("api/distributor-stock/list")
    Call<DistributorStockListResponse> getDistributorStockList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/distributor-stock/return-list")
    Call<DistributorReturnStockListResponse> getReturnStock(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The submit sends a DistributorStockTransactionDTO and gets back only a BaseSuccessResponse,
     * with no id of a created record.
     */
    @POST("api/distributor-stock/submit")
    Call<BaseSuccessResponse> submitDistributorStock(@Body DistributorStockTransactionDTO transaction);

    @POST("api/stock/list")
    Call<StockListResponse> getStockList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Uses the list-by-sales-centre path but returns the same StockListResponse type as
     * getStockList. Callers can parse both results the same way.
     */
    @POST("api/stock/list-by-sales-centre")
    Call<StockListResponse> getStockByTorbeVia(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/distributor-stock/current")
    Call<CurrentStockOfProductsListResponse> getCurrentStock(@Body SearchCriteriaDTO searchCriteria);
}
