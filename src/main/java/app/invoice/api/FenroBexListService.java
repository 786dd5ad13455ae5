package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.FenroBexListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Lists secondary (customer) orders by approval status, type, customer and dates. */
public interface FenroBexListService {
    @POST("api/secondary-order/list")
    Call<FenroBexListResponse> getOrders(@Body SearchCriteriaDTO criteria);
}
