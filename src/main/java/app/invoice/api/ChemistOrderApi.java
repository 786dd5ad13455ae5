/*
 * Retrofit declarations for chemist orders, mixing unversioned paths with paths under dms. Only
 * calculatePrice and addOrder take the Authorization header as an argument, so the caller supplies
 * the token for those two. The other calls take no header argument.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.DmsOrderSummaryResponse;
import com.dalveno.generic.response.OrderAddResponse;
import com.dalveno.generic.response.OrderCalculatePriceResponse;
import com.dalveno.generic.response.OrderDetailsResponse;
import com.dalveno.generic.response.OrderListResponse;
import com.dalveno.generic.response.OrderSummaryByChemistResponse;
import com.dalveno.generic.response.OrderSummaryByProductResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The chemist order endpoints: list, details, save, submit, approve, summaries and pricing. */
public interface ChemistOrderApi {

    @POST("api/order/list")
    Call<OrderListResponse> getOrderList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Fetches an order by the id in the path, while getOrderDetails posts a whole OrderDTO for the
     * same reply type.
     */
    @GET("api/order/{id}")
    Call<OrderDetailsResponse> getOrderById(@Path("id") Long id);

    @POST("api/order/details")
    Call<OrderDetailsResponse> getOrderDetails(@Body OrderDTO order);

    @POST("api/order/save")
    Call<OrderAddResponse> saveOrder(@Body OrderDTO order);

    @POST("api/order/submit")
    Call<OrderAddResponse> submitOrder(@Body OrderDTO order);

    /**
     * Two approveOrder overloads, and Java picks one by argument type. An ApproveDisapproveDTO
     * goes to the unversioned path and gets a BaseApproveResponse. An ApproveRequest goes to the
     * dms path and gets a BaseMicroServiceApproveResponse.
     */
    @POST("api/order/approve-disapprove")
    Call<BaseApproveResponse> approveOrder(@Body ApproveDisapproveDTO approve);

    @POST("api/dms/order/approve")
    Call<BaseMicroServiceApproveResponse> approveOrder(@Body ApproveRequest approve);

    @POST("api/order/summary-by-chemist")
    Call<OrderSummaryByChemistResponse> getOrderSummaryByChemist(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/order/summary-by-product")
    Call<OrderSummaryByProductResponse> getOrderSummaryByProduct(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The token string is sent exactly as given in the Authorization header. Pricing a preview is
     * a separate call from addOrder.
     */
    @POST("api/dms/order/calculate-price")
    Call<OrderCalculatePriceResponse> calculatePrice(@Header("Authorization") String token, @Body OrderPreviewRequest request);

    @POST("api/dms/order/add")
    Call<BaseMicroServiceAddResponse> addOrder(@Header("Authorization") String token, @Body OrderRequest request);

    /**
     * Both summary methods post the same request type to the same path and get the same reply
     * type, so either name makes an identical request.
     */
    @POST("api/dms/order/summary")
    Call<DmsOrderSummaryResponse> fetchOrderSummary(@Body OrderSummaryRequestDto request);

    @POST("api/dms/order/summary")
    Call<DmsOrderSummaryResponse> queryOrderSummary(@Body OrderSummaryRequestDto request);
}
