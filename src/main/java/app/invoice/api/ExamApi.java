/*
 * Retrofit interface for exams. The list, details and user-has-any-exam calls carry no explicit
 * credentials. Joining, submitting answers and the user's own exam list each take an Authorization
 * header string from the caller along with their request DTO from the examV2 package.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.examV2.JoinExamRequest;
import com.dalveno.generic.dto.examV2.MyExamListRequest;
import com.dalveno.generic.dto.examV2.SubmitAnswerRequest;
import com.dalveno.generic.response.AnswerJoinResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ExamDetailsResponse;
import com.dalveno.generic.response.ExamListResponse;
import com.dalveno.generic.response.MyExamListResponse;
import com.dalveno.generic.response.UserHasAnyExamResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Exams: today's list, the user's schedule, details, whether the user answered one, joining and answering. */
public interface ExamApi {

    @POST("api/exam/list")
    Call<ExamListResponse> getExamList(@Body SearchCriteriaDTO criteria);

    @GET("api/exam/{id}")
    Call<ExamDetailsResponse> getExamDetails(@Path("id") Long id);

    /**
     * The parameter is named examId but fills the {id} segment, and a null value is rejected
     * locally.
     */
    @GET("api/exam/user-has-any-exam/{id}")
    Call<UserHasAnyExamResponse> hasAnyExam(@Path("id") Long examId);

    /**
     * The token is sent as the Authorization header exactly as given, so the caller supplies any
     * scheme prefix. A null token leaves the header out.
     */
    @POST("api/exam/join")
    Call<AnswerJoinResponse> joinExam(@Header("Authorization") String token, @Body JoinExamRequest request);

    @POST("api/exam/submit-answer")
    Call<BaseAddResponse> submitAnswer(@Header("Authorization") String token, @Body SubmitAnswerRequest request);

    /**
     * This is a POST with a MyExamListRequest body, unlike the list call above, which takes
     * SearchCriteriaDTO.
     */
    @POST("api/exam/my-exam/list")
    Call<MyExamListResponse> getMyExamList(@Header("Authorization") String token, @Body MyExamListRequest request);
}
