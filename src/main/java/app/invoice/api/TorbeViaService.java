/*
 * Retrofit call that posts a search body to the sales-centre list path and returns a
 * TorbeViaListResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TorbeViaListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TorbeViaService {
    @POST("api/sales-centre/list")
    Call<TorbeViaListResponse> getTorbeViaList(@Body SearchCriteriaDTO searchCriteria);
}
