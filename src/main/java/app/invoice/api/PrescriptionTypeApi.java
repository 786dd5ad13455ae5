/*
 * Retrofit call that posts a search body to the prescription-type list path and returns the
 * matching types.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PrescriptionTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrescriptionTypeApi {
    @POST("api/prescription-type/list")
    Call<PrescriptionTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
