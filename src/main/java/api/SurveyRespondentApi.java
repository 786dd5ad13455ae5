/*
 * Retrofit calls for survey answer sets, carried as ElviLioDTO. Reads return list or details
 * responses, writes return BaseAddResponse, and the approval returns BaseApproveResponse.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ElviLioDetailsResponse;
import com.dalveno.generic.response.ElviLioListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The answer sets of surveys: list, details, submit, save as draft, approve. */
public interface SurveyRespondentApi {

    @POST("api/survey-respondent/list")
    Call<ElviLioListResponse> list(@Body SearchCriteriaDTO criteria);

    /**
     * The id fills the {id} path segment. A null id fails when the request is built.
     */
    @GET("api/survey-respondent/{id}")
    Call<ElviLioDetailsResponse> getDetails(@Path("id") Long id);

    @POST("api/survey-respondent/add")
    Call<BaseAddResponse> add(@Body ElviLioDTO dto);

    /**
     * Save takes the same DTO and response type as add. Only the path, add or save, tells the
     * server which action to perform.
     */
    @POST("api/survey-respondent/save")
    Call<BaseAddResponse> save(@Body ElviLioDTO dto);

    @POST("api/survey-respondent/approve")
    Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO dto);
}
