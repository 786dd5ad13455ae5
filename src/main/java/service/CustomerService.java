/*
 * A Retrofit interface with two customer calls: a list found by search criteria sent as the POST
 * body, and one customer's details fetched by id.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerDetailsResponse;
import com.dalveno.generic.response.CustomerListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The customer endpoints. */
public interface CustomerService {
    @POST("api/customer/list")
    Call<CustomerListResponse> getCustomerList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id fills the {id} segment of the path.
     */
    @GET("api/customer/{id}")
    Call<CustomerDetailsResponse> getCustomerDetails(@Path("id") Long id);
}
