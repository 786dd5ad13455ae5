package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorPaymentMethodListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit interface with one POST that sends search criteria and returns a
 * DoctorPaymentMethodListResponse.
 */
public interface DoctorPaymentMethodService {
    @POST("api/doctor-payment-method/list")
    Call<DoctorPaymentMethodListResponse> getPaymentMethodList(@Body SearchCriteriaDTO body);
}
