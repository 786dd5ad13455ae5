/*
 * A single Retrofit call that POSTs search criteria to the survey-type list endpoint.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The kinds of survey. */
public interface SurveyTypeApi {

    @POST("api/survey-type/list")
    Call<SurveyTypeListResponse> getSurveyTypes(@Body SearchCriteriaDTO criteria);
}
