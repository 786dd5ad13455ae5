/*
 * Retrofit call that posts a search body to the segment list path and returns the matching
 * segments.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SegmentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's segment list call. */
public interface SegmentService {
    @POST("api/segment/list")
    Call<SegmentListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
