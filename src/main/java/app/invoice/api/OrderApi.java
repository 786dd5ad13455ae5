/*
 * Retrofit calls for Alpha orders: create, fetch details and approve. The add and create methods
 * post the same body type to the same path, so they send identical requests.
 */
package app.invoice.api;

import com.dalveno.generic.dto.dms.ApproveRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.response.AlphaOrderDetailsResponse;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The Alpha order endpoints: create, details and approve. */
public interface OrderApi {

    @POST("api/alpha/order/add")
    Call<BaseMicroServiceAddResponse> addOrder(@Body OrderRequest order);

    @POST("api/alpha/order/add")
    Call<BaseMicroServiceAddResponse> createOrder(@Body OrderRequest order);

    /**
     * The id fills the {id} path segment, so Retrofit rejects a null id with an
     * IllegalArgumentException.
     */
    @GET("api/alpha/order/{id}")
    Call<AlphaOrderDetailsResponse> getOrderDetails(@Path("id") Long id);

    @POST("api/alpha/order/approve")
    Call<BaseMicroServiceApproveResponse> approveOrder(@Body ApproveRequest request);
}
