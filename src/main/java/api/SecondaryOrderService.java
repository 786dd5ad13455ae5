package api;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Submits a new order or saves the changes to a secondary (customer) order. */
public interface SecondaryOrderService {
    @POST("api/secondary-order/update")
    Call<BaseAddResponse> updateOrder(@Body FenroBexDTO order);

    @POST("api/secondary-order/submit")
    Call<BaseAddResponse> submitOrder(@Body FenroBexDTO order);
}
