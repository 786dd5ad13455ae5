/*
 * Declares five Retrofit calls for monthly allowances: two GETs whose keys travel in the path, and
 * three POSTs whose request objects travel in the body. Both detail calls share one response type.
 */
package api;

import com.dalveno.generic.dto.norteTec.NorteTecApproveRequestDTO;
import com.dalveno.generic.dto.norteTec.NorteTecSubordinateListRequestDto;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.NorteTecDetailsResponse;
import com.dalveno.generic.response.SubordinateListMonthlyClaimExpenseResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Monthly allowances: details by id or by month, subordinates' allowances, approve or reject. */
public interface MonthlyAllowanceApi {

    @GET("api/monthly-allowance/{id}")
    Call<NorteTecDetailsResponse> getDetails(@Path("id") Long id);

    /**
     * Year and month are primitive ints, so they cannot be null and are written as plain numbers.
     * For example, year Y and month 3 give by-month/Y/3.
     */
    @GET("api/monthly-allowance/by-month/{year}/{month}")
    Call<NorteTecDetailsResponse> getDetailsByMonth(@Path("year") int year, @Path("month") int month);

    @POST("api/monthly-allowance/subordinate-list")
    Call<SubordinateListMonthlyClaimExpenseResponse> getSubordinateList(@Body NorteTecSubordinateListRequestDto request);

    /**
     * Uses the same request and response types as the first subordinate list but a separate path;
     * the caller decides which one to call.
     */
    @POST("api/monthly-allowance/subordinate-list-v2")
    Call<SubordinateListMonthlyClaimExpenseResponse> getSubordinateListV2(@Body NorteTecSubordinateListRequestDto request);

    /**
     * Approval is answered with the microservice approve response type.
     */
    @POST("api/monthly-allowance/approve")
    Call<BaseMicroServiceApproveResponse> approve(@Body NorteTecApproveRequestDTO request);
}
