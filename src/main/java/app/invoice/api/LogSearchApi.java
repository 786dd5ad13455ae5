/*
 * Retrofit interface with one POST that sends a LogViewerRequest and returns a LogApiResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.logViewer.LogViewerRequest;
import com.dalveno.generic.response.LogApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The log service's search call. */
public interface LogSearchApi {
    @POST("api/log/search")
    Call<LogApiResponse> fetchLogs(@Body LogViewerRequest request);
}
