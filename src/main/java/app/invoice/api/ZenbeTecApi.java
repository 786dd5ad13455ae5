/*
 * Retrofit client for chemist gross payments: a list, totals, details by id, add, approve, and one
 * chemist's dues. Each call except the dues query takes its own request DTO rather than the shared
 * search criteria. Each returns a Call that sends nothing until it is executed or enqueued.
 */
package app.invoice.api;

import com.dalveno.generic.dto.zenbeTec.GrossPaymentAddRequestDto;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecApproveRequestDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecListRequestDTO;
import com.dalveno.generic.dto.zenbeTec.ZenbeTecTotalRequestDTO;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.BaseMicroServiceApproveResponse;
import com.dalveno.generic.response.ZenbeTecChemistDueResponse;
import com.dalveno.generic.response.ZenbeTecDetailsResponse;
import com.dalveno.generic.response.ZenbeTecListResponse;
import com.dalveno.generic.response.ZenbeTecTotalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The chemist gross payment calls: list, totals, details, add, approve and a chemist's dues. */
public interface ZenbeTecApi {

    @POST("api/chemist-gross-payment/list")
    Call<ZenbeTecListResponse> getGrossPaymentList(@Body ZenbeTecListRequestDTO dto);

    /**
     * Totals take a ZenbeTecTotalRequestDTO, a separate type from the list request, so list
     * filters must be copied across to get matching totals.
     */
    @POST("api/chemist-gross-payment/total")
    Call<ZenbeTecTotalResponse> getGrossPaymentTotal(@Body ZenbeTecTotalRequestDTO dto);

    @GET("api/chemist-gross-payment/{id}")
    Call<ZenbeTecDetailsResponse> getGrossPaymentDetails(@Path("id") Long id);

    @POST("api/chemist-gross-payment/add")
    Call<BaseMicroServiceAddResponse> addGrossPayment(@Body GrossPaymentAddRequestDto dto);

    @POST("api/chemist-gross-payment/approve")
    Call<BaseMicroServiceApproveResponse> approveGrossPayment(@Body ZenbeTecApproveRequestDTO dto);

    /**
     * The chemistId fills the path and must not be null. territoryId and the two dates go as query
     * parameters, and Retrofit leaves out any that are null. The dates are sent as the strings
     * given, so their format must be one the server accepts.
     */
    @GET("api/chemist-gross-payment/chemist-due/{chemistId}")
    Call<ZenbeTecChemistDueResponse> getChemistDue(@Path("chemistId") Long chemistId, @Query("territoryId") Long territoryId, @Query("startDate") String startDate, @Query("endDate") String endDate);
}
