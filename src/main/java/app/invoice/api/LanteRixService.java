/*
 * Retrofit interface on the expense-claim paths. List and monthly-summary post search criteria,
 * details is a GET by id, add and save post a LanteRixDTO, and approve posts an
 * ApproveDisapproveDTO.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.LanteRixDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.LanteRixDetailsResponse;
import com.dalveno.generic.response.LanteRixListResponse;
import com.dalveno.generic.response.LanteRixSummaryResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Expense claims: list, details, add, save, approve or reject, and the monthly TA/DA and mileage summary. */
public interface LanteRixService {

    @POST("api/expense-claim/list")
    Call<LanteRixListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @GET("api/expense-claim/{id}")
    Call<LanteRixDetailsResponse> details(@Path("id") Long id);

    /**
     * Add and save post the same LanteRixDTO and return BaseAddResponse, and only the path
     * separates them.
     */
    @POST("api/expense-claim/add")
    Call<BaseAddResponse> add(@Body LanteRixDTO lanteRix);

    @POST("api/expense-claim/save")
    Call<BaseAddResponse> save(@Body LanteRixDTO lanteRix);

    /**
     * Approval answers with BaseApproveResponse, which is a different type from the add and save
     * result.
     */
    @POST("api/expense-claim/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

    /**
     * The monthly summary uses the same SearchCriteriaDTO as the list and returns
     * LanteRixSummaryResponse instead.
     */
    @POST("api/expense-claim/monthly-summary")
    Call<LanteRixSummaryResponse> summary(@Body SearchCriteriaDTO searchCriteria);
}
