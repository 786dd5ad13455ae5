/*
 * A single Retrofit call that POSTs search criteria to the summary endpoint. What gets counted is
 * narrowed by those criteria.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitPrescriptionAndOrderCountOfUserSummaryResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** A user's visit, prescription and order counts. */
public interface VisitPrescriptionAndOrderCountService {

    @POST("api/visit-prescription-order-count/summary")
    Call<VisitPrescriptionAndOrderCountOfUserSummaryResponse> getSummary(@Body SearchCriteriaDTO searchCriteria);
}
