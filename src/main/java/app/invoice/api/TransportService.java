/*
 * Retrofit call that posts a search body to the transport list path and returns the means of
 * transport.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TransportListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Means of transport. */
public interface TransportService {

    @POST("api/transport/list")
    Call<TransportListResponse> getTransports(@Body SearchCriteriaDTO searchCriteria);
}
