/*
 * Drives the attendance services directly, with no screen. Each service gets the activity and a
 * listener that appends every ApiResponse to results, and result() hands those replies back in
 * arrival order. Each test seeds the backend's attendance or user records, may set the session
 * user, fires one request, then checks the reply's request code, its data and any alert dialog
 * shown.
 */
package attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.generic.dto.UserAttendanceReportDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My attendance breakdown today (a call), and the error paths the attendance services check. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceServicesTest extends VisitsTestSupport {

    private final List<ApiResponse> results = new ArrayList<>();

    private ApiResponse result() throws InterruptedException {
        // Idles the main looper until some reply has arrived, or fails after await's limit;
        // removing index 0 leaves any later reply for the next call.
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void todaysBreakdownCountsMyPresence() throws Exception {
        // Two check-ins today, user 1's marked LATE and user 7's without a status; the report must
        // count only the signed-in user's.
        backend.resource("attendance").add(json("{'createdBy': {'id': 1}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'status': 'LATE'}"));
        backend.resource("attendance").add(json("{'createdBy': {'id': 7}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "'}"));
        signInAs(1);
        new UserAttendanceReportService(activity, results::add).request();
        ApiResponse reply = result();
        assertEquals(UserAttendanceReportService.requestKey, reply.getRequestCode());
        UserAttendanceReportDTO report = (UserAttendanceReportDTO) reply.getData();
        // User 1's single LATE check-in counts both as present and as late, so present 1, late 1,
        // absent 0.
        assertEquals(1, (int) report.getPresent());
        assertEquals(1, (int) report.getLate());
        assertEquals(0, (int) report.getAbsent());

        // User 8 has no record today, so the same request reports present 0 and absent 1.
        signInAs(8);
        new UserAttendanceReportService(activity, results::add).request();
        report = (UserAttendanceReportDTO) result().getData();
        assertEquals(0, (int) report.getPresent());
        assertEquals(1, (int) report.getAbsent());
    }

    @Test
    public void aReplyWithoutDataEndsInAnErrorDialogAndAnApiException() throws Exception {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim'}"));
        // No record has id 99, so the reply has no data; this ends both as an ApiException in the
        // listener and as an alert whose message is checked below.
        new ApproveAttendanceService(activity, results::add).approveAttendance(99L, true);
        ApiResponse approval = result();
        assertEquals(ApproveAttendanceService.requestKey, approval.getRequestCode());
        assertTrue(approval.getData() instanceof ApiException);
        assertEquals("No record with id 99", lastMessage());
    }

    @Test
    public void aFailedCallReachesTheListenerAsAnApiExceptionWithoutADialog() throws Exception {
        // With the backend stopped the call itself fails, yet the listener still gets an
        // ApiException tagged with the service's request key.
        backend.stop();
        new AttendanceListService(activity, results::add).request();
        ApiResponse list = result();
        assertEquals(AttendanceListService.requestKey, list.getRequestCode());
        assertTrue(list.getData() instanceof ApiException);

        new AddAttendanceService(activity, results::add).addAttendance(new UserAttendanceDTO());
        ApiResponse added = result();
        assertEquals(AddAttendanceService.requestKey, added.getRequestCode());
        assertTrue(added.getData() instanceof ApiException);
        // Null means no alert other than a progress dialog was shown, unlike the no-data path
        // above.
        assertNull(lastMessage());
    }
}
