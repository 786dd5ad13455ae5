/*
 * Retrofit interface for institutes. The list posts criteria, details is a GET by id, and add
 * posts an InstituteDTO and answers with BaseAddResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.InstituteDetailsResponse;
import com.dalveno.generic.response.InstituteListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InstituteApi {
    @POST("api/institute/list")
    Call<InstituteListResponse> getInstituteList(@Body SearchCriteriaDTO body);

    /**
     * A null id fails in Retrofit before any request is made.
     */
    @GET("api/institute/{id}")
    Call<InstituteDetailsResponse> getInstituteDetails(@Path("id") Long id);

    @POST("api/institute/add")
    Call<BaseAddResponse> addInstitute(@Body InstituteDTO body);
}
