/*
 * A Retrofit interface whose one call posts the whole customer DTO as the body and returns an
 * unexecuted base add response Call.
 */
package services;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Updates a customer's location and shop photo. */
public interface CustomerUpdateService {
    @POST("api/customer/update-location-and-image")
    Call<BaseAddResponse> updateCustomer(@Body CustomerDTO customer);
}
