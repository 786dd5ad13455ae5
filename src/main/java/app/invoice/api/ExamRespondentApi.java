/*
 * Retrofit interface for exam respondents. Search posts criteria and details is a GET by id, while
 * create and update both post an ElviLioDTO and return BaseAddResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ElviLioDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamRespondentDetailsResponse;
import com.dalveno.generic.response.ExamRespondentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The answer sets of exams: search, details, create and update. */
public interface ExamRespondentApi {

    @POST("api/exam-respondent/list")
    Call<ExamRespondentListResponse> search(@Body SearchCriteriaDTO criteria);

    @GET("api/exam-respondent/{id}")
    Call<ExamRespondentDetailsResponse> getDetails(@Path("id") Long id);

    /**
     * Create and update send the same DTO type and get the same response, and only the add and
     * save paths tell them apart.
     */
    @POST("api/exam-respondent/add")
    Call<BaseAddResponse> create(@Body ElviLioDTO dto);

    @POST("api/exam-respondent/save")
    Call<BaseAddResponse> update(@Body ElviLioDTO dto);
}
