/*
 * Retrofit calls for surveys: a list posted with search criteria, and one survey by id. Retrofit
 * rejects a null id because the id fills the path.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SurveyDetailsResponse;
import com.dalveno.generic.response.SurveyListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The surveys a user may answer. */
public interface SurveyApi {

    @POST("api/survey/list")
    Call<SurveyListResponse> list(@Body SearchCriteriaDTO criteria);

    @GET("api/survey/{id}")
    Call<SurveyDetailsResponse> details(@Path("id") Long id);
}
