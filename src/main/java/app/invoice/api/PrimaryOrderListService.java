package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrimaryOrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Lists primary (distributor) orders by approval status, type, distributor and dates. */
public interface PrimaryOrderListService {
    @POST("api/primary-order/list")
    Call<PrimaryOrderListResponse> getOrders(@Body SearchCriteriaDTO criteria);
}
