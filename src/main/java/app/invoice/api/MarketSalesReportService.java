/*
 * Retrofit interface whose two POSTs send the same MarketUserWiseSalesReportRequestDto, one for
 * the report rows and one for the total.
 */
package app.invoice.api;

import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportRequestDto;
import com.dalveno.generic.response.MarketUserWiseSalesReportResponse;
import com.dalveno.generic.response.MarketUserWiseSalesReportTotalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The market/user-wise sales report and its total. */
public interface MarketSalesReportService {

    @POST("api/report/market-user-wise-sales/list")
    Call<MarketUserWiseSalesReportResponse> getUserWiseSales(@Body MarketUserWiseSalesReportRequestDto dto);

    /**
     * Since both calls share one request type, the same DTO can be sent to each to get matching
     * rows and total.
     */
    @POST("api/report/market-user-wise-sales/total")
    Call<MarketUserWiseSalesReportTotalResponse> getUserWiseSalesTotal(@Body MarketUserWiseSalesReportRequestDto dto);
}
