/*
 * Retrofit calls for the survey records typed QuavoLor. Each method returns an unexecuted Call, so
 * the caller chooses between execute and enqueue.
 */
package api;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.QuavoLorDetailsResponse;
import com.dalveno.generic.response.QuavoLorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The Rx surveys. */
public interface RxSurveyService {
    @POST("api/rx-survey/list")
    Call<QuavoLorListResponse> getQuavoLorList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * The id fills the {id} path segment. Retrofit throws when the request is built if that value
     * is null.
     */
    @GET("api/rx-survey/{id}")
    Call<QuavoLorDetailsResponse> getQuavoLorDetails(@Path("id") Long id);

    @POST("api/rx-survey/add")
    Call<BaseAddResponse> addQuavoLor(@Body QuavoLorDTO quavoLor);

    /**
     * Add and save take the same QuavoLorDTO and return the same response type. Only the path
     * tells the server whether to create a record or save it.
     */
    @POST("api/rx-survey/save")
    Call<BaseAddResponse> updateQuavoLor(@Body QuavoLorDTO quavoLor);

    @POST("api/rx-survey/approve")
    Call<BaseApproveResponse> approveQuavoLor(@Body ApproveDTO approval);
}
