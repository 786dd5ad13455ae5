/*
 * This mirrors CustomerDeliveryService call for call, but uses distributor types. Advice, add and
 * receive post a DistributorDeliveryChallanDTO, details and cancel take the id in the path, and
 * list posts SearchCriteriaDTO. Each method only builds a Call, and execute() or enqueue() sends
 * it.
 */
package app.invoice.api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryAdviceResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The distributor delivery challan endpoints: list, details, advice for invoices, add, receive, cancel. */
public interface DistributorDeliveryService {
    @POST("api/distributor-delivery/list")
    Call<DistributorDeliveryListResponse> list(@Body SearchCriteriaDTO criteria);

    @GET("api/distributor-delivery/{id}")
    Call<DistributorDeliveryDetailsResponse> getDetails(@Path("id") Long id);

    /**
     * For the same challan DTO this returns a DistributorDeliveryAdviceResponse rather than the
     * BaseAddResponse of addDeliveryChallan.
     */
    @POST("api/distributor-delivery/advice")
    Call<DistributorDeliveryAdviceResponse> getDeliveryAdvice(@Body DistributorDeliveryChallanDTO challan);

    @POST("api/distributor-delivery/add")
    Call<BaseAddResponse> addDeliveryChallan(@Body DistributorDeliveryChallanDTO challan);

    /**
     * Receive and cancel share the BaseApproveResponse result type.
     */
    @POST("api/distributor-delivery/receive")
    Call<BaseApproveResponse> receive(@Body DistributorDeliveryChallanDTO challan);

    /**
     * Cancel sends no body, and a null id makes Retrofit throw before sending.
     */
    @POST("api/distributor-delivery/cancel/{id}")
    Call<BaseApproveResponse> cancel(@Path("id") Long id);
}
