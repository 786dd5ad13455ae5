/*
 * Retrofit calls for DMS payments. The reads are a criteria-filtered list and a single payment
 * fetched by id. The three writes all return BaseMicroServiceAddResponse.
 */
package app.api;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.dto.dms.PaymentByInvoiceRequest;
import com.dalveno.generic.dto.dms.PaymentListCriteriaDto;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.DmsPaymentDetailsResponse;
import com.dalveno.generic.response.DmsPaymentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The distribution system's (DMS) payment calls: list, details, payments against invoices and the delivery person's collection. */
public interface PaymentApi {

    @POST("api/dms/payment/list")
    Call<DmsPaymentListResponse> getPaymentList(@Body PaymentListCriteriaDto criteria);

    /**
     * The id fills the {id} path segment. A null id fails when the request is built.
     */
    @GET("api/dms/payment/{id}")
    Call<DmsPaymentDetailsResponse> getPaymentDetails(@Path("id") Long id);

    /**
     * Entry and collect take the same PaymentByInvoiceRequest body and return the same response
     * type. Only the path, entry or collect, differs between them.
     */
    @POST("api/dms/payment/entry")
    Call<BaseMicroServiceAddResponse> createPaymentEntry(@Body PaymentByInvoiceRequest request);

    @POST("api/dms/payment/collect")
    Call<BaseMicroServiceAddResponse> createCollectPayment(@Body PaymentByInvoiceRequest request);

    /**
     * Collection during delivery is the only write that uses its own request DTO.
     */
    @POST("api/dms/payment/collect-during-delivery")
    Call<BaseMicroServiceAddResponse> collectPaymentDuringDelivery(@Body CollectPaymentDuringDeliveryRequestDto request);
}
