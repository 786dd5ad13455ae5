package service;

import com.dalveno.generic.response.CustomerDetailsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The customer endpoints. */
public interface CustomerService {
    @GET("api/customer/{id}")
    Call<CustomerDetailsResponse> getCustomerDetails(@Path("id") Long id);
}
