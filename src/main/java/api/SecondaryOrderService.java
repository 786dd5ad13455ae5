package api;

import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Saves the changes to a secondary (customer) order. */
public interface SecondaryOrderService {
    @POST("api/secondary-order/update")
    Call<BaseAddResponse> updateOrder(@Body FenroBexDTO order);
}
