package api;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Gives attendance (the legacy selfie screen): the same call as AttendanceApi.addAttendance. */
public interface UserAttendanceApi {
    @POST("api/attendance/add")
    Call<BaseAddResponse> addUserAttendance(@Body UserAttendanceDTO attendance);
}
