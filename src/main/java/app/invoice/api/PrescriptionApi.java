/*
 * Retrofit client for prescriptions: list and details, single and batch submission, approval, and
 * five report queries. The report queries all take the same SearchCriteriaDTO body and differ only
 * in path and response type. Each method returns a Call that sends nothing until it is executed or
 * enqueued. A Call can run only once, so use clone() to retry a request.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.MultipleRxSubmitDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DoctorBrandRxReportListResponse;
import com.dalveno.generic.response.MarketChamberRxCountListResponse;
import com.dalveno.generic.response.MarketRxReportByRxFromListResponse;
import com.dalveno.generic.response.PrescriptionDetailsResponse;
import com.dalveno.generic.response.PrescriptionListResponse;
import com.dalveno.generic.response.PrescriptionMarketRxCalendarListResponse;
import com.dalveno.generic.response.PrescriptionProductRxCalendarListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PrescriptionApi {
    @POST("api/prescription/list")
    Call<PrescriptionListResponse> getPrescriptionList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * A null id is rejected by Retrofit, because the id fills the {id} path segment.
     */
    @GET("api/prescription/{id}")
    Call<PrescriptionDetailsResponse> getPrescriptionDetails(@Path("id") Long id);

    @POST("api/prescription/add")
    Call<BaseAddResponse> addPrescription(@Body PrescriptionDTO prescription);

    /**
     * Sends many prescriptions in one body to a separate path. The reply is the same
     * BaseAddResponse that a single add returns.
     */
    @POST("api/prescription/add-multiple")
    Call<BaseAddResponse> submitMultipleRx(@Body MultipleRxSubmitDTO prescriptions);

    @POST("api/prescription/approve")
    Call<BaseApproveResponse> approvePrescription(@Body ApproveDTO approval);

    /**
     * This report query and the ones below it post the caller's criteria unchanged; the client
     * does no filtering of its own.
     */
    @POST("api/prescription/doctor-brand-report")
    Call<DoctorBrandRxReportListResponse> getDoctorBrandRxReport(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/prescription/market-chamber-count")
    Call<MarketChamberRxCountListResponse> getMarketChamberRxCount(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/prescription/market-report-by-rx-from")
    Call<MarketRxReportByRxFromListResponse> getMarketRxReportByRxFrom(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The two calendar queries take the same criteria but return different response types,
     * market-based and product-based, so their results can't be swapped.
     */
    @POST("api/prescription/market-calendar")
    Call<PrescriptionMarketRxCalendarListResponse> getMarketRxCalendarList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/prescription/product-calendar")
    Call<PrescriptionProductRxCalendarListResponse> getProductRxCalendarList(@Body SearchCriteriaDTO searchCriteria);
}
