/*
 * Declares three Retrofit POST calls, each sending its DTO as the request body and returning an
 * unexecuted Call.
 */
package api;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorVisitPlanListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Doctor visit plans: list a page, save a month's plans, lock (approve) or unlock days. */
public interface DoctorVisitPlanService {
    @POST("api/doctor-visit-plan/list")
    Call<DoctorVisitPlanListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Saving answers with BaseSuccessResponse, a different type from the list response.
     */
    @POST("api/doctor-visit-plan/save")
    Call<BaseSuccessResponse> save(@Body DoctorVisitPlanDTO visitPlan);

    /**
     * Approval sends an ApprovePlanDTO and is answered with BaseApproveResponse, the same type the
     * invoice approvals use.
     */
    @POST("api/doctor-visit-plan/approve")
    Call<BaseApproveResponse> approve(@Body ApprovePlanDTO approvePlan);
}
