/*
 * Declares one GET where the caller supplies the Authorization header value itself and the answer
 * id in the path.
 */
package api;

import com.dalveno.generic.response.ExamResultMyAnswerPaperResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/** An exam's results. */
public interface ExamResultApi {

    /**
     * The token is sent exactly as given.
     */
    @GET("api/exam-result/my-answer-paper/{id}")
    Call<ExamResultMyAnswerPaperResponse> getMyAnswerPaper(@Header("Authorization") String token, @Path("id") Long examAnswerId);
}
