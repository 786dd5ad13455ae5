/*
 * Retrofit call that posts a ReturnReasonListRequestDto, not the shared search criteria, and
 * returns the list of return reasons.
 */
package app.invoice.api;

import com.dalveno.generic.dto.dms.ReturnReasonListRequestDto;
import com.dalveno.generic.response.ReturnReasonListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The reasons a product may be returned for. */
public interface ReturnReasonApi {

    @POST("api/return-reason/list")
    Call<ReturnReasonListResponse> getReturnReasonList(@Body ReturnReasonListRequestDto dto);
}
