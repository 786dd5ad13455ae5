package services;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sends a request for a new customer. */
public interface CustomerRequestService {
    @POST("api/customer/request")
    Call<BaseAddResponse> request(@Body CustomerDTO customer);
}
