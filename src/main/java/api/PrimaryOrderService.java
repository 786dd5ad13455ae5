package api;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Submits a new order or saves the changes to a primary (distributor) order. */
public interface PrimaryOrderService {
    @POST("api/primary-order/update")
    Call<BaseAddResponse> updateOrder(@Body PrimaryOrderDTO order);

    @POST("api/primary-order/add")
    Call<BaseAddResponse> submitOrder(@Body PrimaryOrderDTO order);
}
