/*
 * Declares five Retrofit POST calls that all take the same InvoiceSummaryRequest, so one request
 * object can fetch every breakdown for the same filters.
 */
package api;

import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.response.ChemistWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.MarketWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.ProductWiseInvoiceSummaryResponse;
import com.dalveno.generic.response.TotalOfInvoiceSummaryResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The invoice summaries of a period: by chemist, by product, by market, and their totals. */
public interface InvoiceSummaryApi {

    @POST("api/report/invoice-summary/chemist-wise")
    Call<ChemistWiseInvoiceSummaryResponse> getChemistWiseInvoiceSummary(@Body InvoiceSummaryRequest dto);

    @POST("api/report/invoice-summary/product-wise")
    Call<ProductWiseInvoiceSummaryResponse> getProductWiseInvoiceSummary(@Body InvoiceSummaryRequest dto);

    @POST("api/report/invoice-summary/market-wise")
    Call<MarketWiseInvoiceSummaryResponse> getMarketWiseInvoiceSummary(@Body InvoiceSummaryRequest dto);

    /**
     * The count and total calls share TotalOfInvoiceSummaryResponse but use different paths, so
     * the caller must track which call filled a given response.
     */
    @POST("api/report/invoice-summary/total-count")
    Call<TotalOfInvoiceSummaryResponse> getTotalCountOfInvoiceSummary(@Body InvoiceSummaryRequest dto);

    @POST("api/report/invoice-summary/total")
    Call<TotalOfInvoiceSummaryResponse> getTotalOfInvoiceSummary(@Body InvoiceSummaryRequest dto);
}
