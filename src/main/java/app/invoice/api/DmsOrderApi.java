/*
 * Retrofit interface for DMS orders. The list posts an OrderSearchCriteriaDTO, details is a GET by
 * id, and two GETs return order count and amount for a date given as a string.
 */
package app.invoice.api;

import com.dalveno.generic.dto.dms.OrderSearchCriteriaDTO;
import com.dalveno.generic.response.DmsOrderCountAndAmountResponse;
import com.dalveno.generic.response.DmsOrderDetailsResponse;
import com.dalveno.generic.response.DmsOrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The DMS order endpoints: list, details and the day's order count and amount. */
public interface DmsOrderApi {

    @POST("api/dms/order/list")
    Call<DmsOrderListResponse> getOrderList(@Body OrderSearchCriteriaDTO criteria);

    @GET("api/dms/order/{id}")
    Call<DmsOrderDetailsResponse> getOrderDetails(@Path("id") Long id);

    /**
     * The date string becomes one URL-encoded path segment. It is not validated here, so its
     * format must match what the server parses.
     */
    @GET("api/dms/order/pending-count-amount/{date}")
    Call<DmsOrderCountAndAmountResponse> getPendingCountAndAmount(@Path("date") String date);

    /**
     * This shares DmsOrderCountAndAmountResponse with the pending call, and only the path word
     * differs.
     */
    @GET("api/dms/order/average-count-amount/{date}")
    Call<DmsOrderCountAndAmountResponse> getAverageCountAndAmount(@Path("date") String date);
}
