package app.api;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The payment endpoint the delivery person uses. */
public interface PaymentApi {
    @POST("api/dms/payment/collect-during-delivery")
    Call<BaseMicroServiceAddResponse> collectPaymentDuringDelivery(@Body CollectPaymentDuringDeliveryRequestDto request);
}
