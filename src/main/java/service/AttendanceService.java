package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AttendanceUserListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The users who gave attendance in a range (the monthly report). */
public interface AttendanceService {
    @POST("api/attendance/user-list")
    Call<AttendanceUserListResponse> listUserAttendance(@Body SearchCriteriaDTO searchCriteria);
}
