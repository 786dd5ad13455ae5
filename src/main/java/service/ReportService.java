/*
 * A Retrofit interface of three POST calls, each taking search criteria as its body and returning
 * the same TargetAchievementReportResponse type. Only the endpoint path differs, so one handler
 * can read any of the three.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TargetAchievementReportResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The monthly target and achievement reports: sales by market, by product, and miscellaneous. */
public interface ReportService {

    @POST("api/report/target-achievement/sales")
    Call<TargetAchievementReportResponse> getSalesTarget(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/report/target-achievement/product")
    Call<TargetAchievementReportResponse> getProductTarget(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/report/target-achievement/misc")
    Call<TargetAchievementReportResponse> getMiscTarget(@Body SearchCriteriaDTO searchCriteria);
}
