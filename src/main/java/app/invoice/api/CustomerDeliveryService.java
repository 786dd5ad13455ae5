/*
 * Every method returns an unexecuted Retrofit Call. Advice, add and receive all post the same
 * CustomerDeliveryChallanDTO type, while details and cancel carry only the challan id in the path.
 * Only list takes SearchCriteriaDTO.
 */
package app.invoice.api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The customer delivery challan endpoints: list, details, advice for invoices, add, receive, cancel. */
public interface CustomerDeliveryService {
    @POST("api/customer-delivery/list")
    Call<CustomerDeliveryListResponse> list(@Body SearchCriteriaDTO criteria);

    @GET("api/customer-delivery/{id}")
    Call<CustomerDeliveryDetailsResponse> getDetails(@Path("id") Long id);

    /**
     * For the same challan DTO this returns a CustomerDeliveryAdviceResponse, a different type
     * from the BaseAddResponse that add returns.
     */
    @POST("api/customer-delivery/advice")
    Call<CustomerDeliveryAdviceResponse> getDeliveryAdvice(@Body CustomerDeliveryChallanDTO challan);

    @POST("api/customer-delivery/add")
    Call<BaseAddResponse> addDeliveryChallan(@Body CustomerDeliveryChallanDTO challan);

    /**
     * Receive and cancel both answer with BaseApproveResponse, so one handler can read either
     * result.
     */
    @POST("api/customer-delivery/receive")
    Call<BaseApproveResponse> receive(@Body CustomerDeliveryChallanDTO challan);

    /**
     * Cancel is a POST with no body, so the id in the path is the whole request and a null id is
     * rejected locally.
     */
    @POST("api/customer-delivery/cancel/{id}")
    Call<BaseApproveResponse> cancel(@Path("id") Long id);
}
