/*
 * Declares the Retrofit calls for doctors and their chambers: a list by criteria, details by an id
 * in the path, three writes that each send a whole DoctorDTO, an approval call, and save and
 * update calls for a chamber. Every call returns an unexecuted Retrofit Call.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DoctorDetailsResponse;
import com.dalveno.generic.response.DoctorListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorApi {
    @POST("api/doctor/list")
    Call<DoctorListResponse> doctorList(@Body SearchCriteriaDTO body);

    @GET("api/doctor/{id}")
    Call<DoctorDetailsResponse> loadDetails(@Path("id") Long id);

    /**
     * Add, edit and save all take the full DoctorDTO and answer with BaseAddResponse; on this side
     * they differ only in path.
     */
    @POST("api/doctor/add")
    Call<BaseAddResponse> addDoctor(@Body DoctorDTO body);

    @POST("api/doctor/edit")
    Call<BaseAddResponse> editDoctor(@Body DoctorDTO body);

    @POST("api/doctor/save")
    Call<BaseAddResponse> saveDoctor(@Body DoctorDTO body);

    /**
     * Unlike the writes, approval answers with BaseSuccessResponse.
     */
    @POST("api/doctor/approve")
    Call<BaseSuccessResponse> approveDoctor(@Body ApproveDisapproveDTO body);

    /**
     * Chamber save and update also send the whole ChamberDTO, each to its own path.
     */
    @POST("api/doctor/chamber/save")
    Call<BaseAddResponse> saveChamber(@Body ChamberDTO body);

    @POST("api/doctor/chamber/update")
    Call<BaseAddResponse> updateChamber(@Body ChamberDTO body);
}
