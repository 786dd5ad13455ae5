/*
 * Declares the attendance endpoints as Retrofit calls. Each is a POST whose body the converter
 * serializes from the argument. Reads take a SearchCriteriaDTO. Writes take a whole
 * UserAttendanceDTO, except approveAttendance, which takes an ApproveDisapproveDTO. The two
 * default methods forward to other declarations, so both names make the same request.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.response.AttendanceListResponse;
import com.dalveno.generic.response.AttendanceSummaryByMarketListResponse;
import com.dalveno.generic.response.AttendanceUserListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.UserAttendanceReportDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AttendanceApi {
    @POST("api/attendance/add")
    Call<BaseAddResponse> addAttendance(@Body UserAttendanceDTO attendance);

    /**
     * Replies with a BaseApproveResponse, while submitApproval posts the whole record to another
     * path and gets a BaseAddResponse.
     */
    @POST("api/attendance/approve")
    Call<BaseApproveResponse> approveAttendance(@Body ApproveDisapproveDTO approval);

    @POST("api/attendance/list")
    Call<AttendanceListResponse> getAttendanceList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/attendance/summary-by-market")
    Call<AttendanceSummaryByMarketListResponse> getAttendanceSummaryByMarket(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/attendance/user-report")
    Call<UserAttendanceReportDetailsResponse> getUserAttendanceReport(@Body SearchCriteriaDTO searchCriteria);

    /** The users who gave attendance between the criteria's fromDateTime and toDateTime. */
    @POST("api/attendance/user-list")
    Call<AttendanceUserListResponse> getUserList(@Body SearchCriteriaDTO searchCriteria);

    /** A reviewer's decision on one record: its forwarded and isApproved flags. */
    @POST("api/attendance/submit-approval")
    Call<BaseAddResponse> submitApproval(@Body UserAttendanceDTO attendance);

    /** The legacy screens' name for getAttendanceList. */
    default Call<AttendanceListResponse> list(SearchCriteriaDTO searchCriteria) {
        // Adds nothing of its own; the returned Call is the one getAttendanceList builds, executed
        // or enqueued like any other.
        return getAttendanceList(searchCriteria);
    }

    /** The legacy screens' name for addAttendance. */
    default Call<BaseAddResponse> submit(UserAttendanceDTO attendance) {
        // Likewise returns the Call built by addAttendance, so the record goes to the add path.
        return addAttendance(attendance);
    }
}
