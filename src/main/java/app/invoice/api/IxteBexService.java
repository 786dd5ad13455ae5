/*
 * Retrofit interface on the doctor-order paths. The list and the two summaries post
 * SearchCriteriaDTO, and details is a GET by id.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxteBexDetailsResponse;
import com.dalveno.generic.response.IxteBexListResponse;
import com.dalveno.generic.response.IxteBexSummaryByDoctorResponse;
import com.dalveno.generic.response.IxteBexSummaryByProductResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IxteBexService {
    @POST("api/doctor-order/list")
    Call<IxteBexListResponse> list(@Body SearchCriteriaDTO body);

    @GET("api/doctor-order/{id}")
    Call<IxteBexDetailsResponse> details(@Path("id") Long id);

    /**
     * The doctor and product summaries take the same criteria, and the path alone chooses the
     * grouping and the response type.
     */
    @POST("api/doctor-order/summary/doctor")
    Call<IxteBexSummaryByDoctorResponse> summaryByDoctor(@Body SearchCriteriaDTO body);

    @POST("api/doctor-order/summary/product")
    Call<IxteBexSummaryByProductResponse> summaryByProduct(@Body SearchCriteriaDTO body);
}
