/*
 * Declares one POST that sends search criteria and returns the available payment methods.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PaymentMethodListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The payment method endpoint. */
public interface PaymentMethodService {
    @POST("api/payment-method/list")
    Call<PaymentMethodListResponse> getList(@Body SearchCriteriaDTO criteria);
}
