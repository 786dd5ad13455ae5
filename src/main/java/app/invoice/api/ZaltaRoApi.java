/*
 * Retrofit calls on the tour-plan paths: two list forms, save, and two calls that post an
 * ApprovePlanDTO. Each of the three write calls replies with a BaseSuccessResponse that carries no
 * data of its own.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.ZaltaRoListResponse;
import com.dalveno.generic.response.ZaltaRoListV2Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Tour plans: list (a page, or a month's plans with companions and start/end points), save, approve or reject, reset. */
public interface ZaltaRoApi {
    @POST("api/tour-plan/list")
    Call<ZaltaRoListResponse> getZaltaRoList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Takes the same criteria as the plain list but posts to list-v2 and returns a different
     * response type, ZaltaRoListV2Response.
     */
    @POST("api/tour-plan/list-v2")
    Call<ZaltaRoListV2Response> getZaltaRoListV2(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/tour-plan/save")
    Call<BaseSuccessResponse> saveZaltaRo(@Body ZaltaRoInfoDTO zaltaRoInfo);

    @POST("api/tour-plan/reset")
    Call<BaseSuccessResponse> approvePlan(@Body ApprovePlanDTO approvePlan);

    /**
     * Posts the same ApprovePlanDTO body type as the call above, but to the status path.
     */
    @POST("api/tour-plan/status")
    Call<BaseSuccessResponse> updateStatus(@Body ApprovePlanDTO approvePlan);
}
