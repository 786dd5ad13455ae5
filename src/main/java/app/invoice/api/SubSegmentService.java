/*
 * Retrofit call that posts a search body to the sub-segment list path and returns the matching
 * sub-segments.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SubSegmentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's sub-segment list call. */
public interface SubSegmentService {
    @POST("api/sub-segment/list")
    Call<SubSegmentListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
