/*
 * Retrofit calls for trainings: two lists, details by id, and adding a training activity. Each
 * Call sends its request only when it is executed or enqueued.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.generic.response.TrainingListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TrainingService {
    @POST("api/training/list")
    Call<TrainingListResponse> getTrainingList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * Takes the same criteria type as the main list and returns the same response type, but posts
     * to other-list, so both results can be handled by the same code.
     */
    @POST("api/training/other-list")
    Call<TrainingListResponse> getOtherTrainingList(@Body SearchCriteriaDTO searchCriteria);

    @GET("api/training/{id}")
    Call<TrainingDetailsResponse> getTrainingDetails(@Path("id") Long id);

    @POST("api/training/activity/add")
    Call<BaseAddResponse> addTrainingActivity(@Body TrainingActivityDTO trainingActivity);
}
