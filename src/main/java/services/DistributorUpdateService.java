/*
 * A Retrofit interface whose one call posts the whole distributor DTO as the body and returns an
 * unexecuted base add response Call.
 */
package services;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Updates a distributor's location and shop photo. */
public interface DistributorUpdateService {
    @POST("api/distributor/update-location-and-image")
    Call<BaseAddResponse> updateDistributor(@Body DistributorDTO distributor);
}
