/*
 * Retrofit calls that act on one existing secondary order, identified by id. Creating and editing
 * orders go through SecondaryOrderService instead.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.OrderApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** A secondary (customer) order by id: read, approve or reject, close. */
public interface SecondaryOrderApi {
    @GET("api/secondary-order/{id}")
    Call<FenroBexDetailsResponse> getDetails(@Path("id") Long id);

    @POST("api/secondary-order/approve")
    Call<OrderApproveResponse> approve(@Body ApproveDisapproveDTO approval);

    /**
     * Close is a POST with the id in the path and no body, whereas approve carries its decision in
     * an ApproveDisapproveDTO.
     */
    @POST("api/secondary-order/close/{id}")
    Call<BaseAddResponse> close(@Path("id") Long id);
}
