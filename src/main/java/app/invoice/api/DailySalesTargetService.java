/*
 * Retrofit interface with one POST that sends a SearchCriteriaDTO and returns
 * DailySalesTargetListResponse once the Call is run.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailySalesTargetListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The markets' daily sales targets. */
public interface DailySalesTargetService {

    @POST("api/daily-sales-target/list")
    Call<DailySalesTargetListResponse> getDailySalesTargetList(@Body SearchCriteriaDTO dto);
}
