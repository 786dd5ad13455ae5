/*
 * Retrofit interface for doctor visits. It covers add, search, details by id, two approval calls,
 * and summaries by doctor, by product and by product brand calendar. Every search or summary call
 * posts the same SearchCriteriaDTO, so the path alone selects which result type comes back.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DoctorVisitDetailsResponse;
import com.dalveno.generic.response.DoctorVisitListResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByDoctorResponse;
import com.dalveno.generic.response.DoctorVisitSummaryByProductResponse;
import com.dalveno.generic.response.ProductBrandDcrCalendarListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorVisitApi {
    @POST("api/doctor-visit/add")
    Call<BaseAddResponse> addDoctorVisit(@Body DoctorVisitDTO doctorVisit);

    @POST("api/doctor-visit/list")
    Call<DoctorVisitListResponse> getDoctorVisitList(@Body SearchCriteriaDTO searchCriteria);

    @GET("api/doctor-visit/{id}")
    Call<DoctorVisitDetailsResponse> getDoctorVisitDetails(@Path("id") Long id);

    /**
     * Both approval calls post an ApproveDisapproveDTO and return BaseApproveResponse. This one
     * uses the approve path, and the next uses approve-list.
     */
    @POST("api/doctor-visit/approve")
    Call<BaseApproveResponse> approveDoctorVisitById(@Body ApproveDisapproveDTO approval);

    /**
     * The name reads as the single form, but the path is approve-list. Whether one or many visits
     * are covered depends on how the DTO is filled.
     */
    @POST("api/doctor-visit/approve-list")
    Call<BaseApproveResponse> approveDoctorVisit(@Body ApproveDisapproveDTO approvals);

    /**
     * The summary and calendar calls differ only in path and response type, and all take
     * SearchCriteriaDTO.
     */
    @POST("api/doctor-visit/summary-by-doctor")
    Call<DoctorVisitSummaryByDoctorResponse> getSummaryByDoctor(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/doctor-visit/summary-by-product")
    Call<DoctorVisitSummaryByProductResponse> getSummaryByProduct(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/doctor-visit/product-brand-calendar")
    Call<ProductBrandDcrCalendarListResponse> getProductBrandDcrCalendarList(@Body SearchCriteriaDTO searchCriteria);
}
