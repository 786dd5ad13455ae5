/*
 * Declares Retrofit calls for primary orders. Add and addOrder both post to the same path with the
 * same types, details can be read by POST with a DTO body or by GET with an id, and approval gets
 * its own response type.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.PrimaryOrderDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The primary (distributor) order endpoints. */
public interface PrimaryOrderApi {
    /**
     * Posts the whole PrimaryOrderDTO and answers with BaseAddResponse.
     */
    @POST("api/primary-order/add")
    Call<BaseAddResponse> add(@Body PrimaryOrderDTO dto);

    /**
     * Overloaded with the GET by id below; Java picks the version from the argument type, so a
     * PrimaryOrderDTO sends a POST body while a Long fills the path.
     */
    @POST("api/primary-order/details")
    Call<PrimaryOrderDetailsResponse> getDetails(@Body PrimaryOrderDTO dto);

    /**
     * The preview answer has the same type as the details answer.
     */
    @POST("api/primary-order/campaign-preview")
    Call<PrimaryOrderDetailsResponse> previewCampaign(@Body PrimaryOrderDTO dto);

    @POST("api/primary-order/add")
    Call<BaseAddResponse> addOrder(@Body PrimaryOrderDTO dto);

    /**
     * A null id is refused by Retrofit because it fills the path.
     */
    @GET("api/primary-order/{id}")
    Call<PrimaryOrderDetailsResponse> getDetails(@Path("id") Long id);

    @POST("api/primary-order/approve")
    Call<OrderApproveResponse> approve(@Body ApproveDisapproveDTO approval);
}
