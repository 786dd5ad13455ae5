/*
 * Calls the leave services against the backend and checks what each one passes to its listener.
 * The leave-account listing must return only the signed-in user's balances for the current year. A
 * lookup or approval of a missing id must give the listener an ApiException and also show the
 * backend's message. Calls made after the backend is stopped must reach the listener as an
 * ApiException without showing any message.
 */
package app.leave2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Leave balances (a call with no screen), and the error paths the leave services check. */
@RunWith(RobolectricTestRunner.class)
public class LeaveServicesTest extends VisitsTestSupport {

    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Blocks until a response has arrived, then removes and returns the oldest, so responses are
     * read in the order the calls answered.
     */
    private ApiResponse result() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void leaveBalancesAreTheSignedInUsersOfThisYear() throws Exception {
        // The year is read when the test runs, so the seeded records always match the year that
        // the service treats as current.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Three accounts are stored: user 1 this year, user 1 last year, and user 7 this year.
        // Only the first matches both user and year, so exactly one balance must come back.
        backend.resource("leaveAccount").add(json("{'user': {'id': 1}, 'year': " + year + ", 'leaveType': {'id': 2, 'name': 'Casual'}, 'totalDays': 10, 'usedDays': 3}"));
        backend.resource("leaveAccount").add(json("{'user': {'id': 1}, 'year': " + (year - 1) + ", 'leaveType': {'id': 2, 'name': 'Casual'}, 'totalDays': 10, 'usedDays': 9}"));
        backend.resource("leaveAccount").add(json("{'user': {'id': 7}, 'year': " + year + ", 'leaveType': {'id': 2, 'name': 'Casual'}, 'totalDays': 10, 'usedDays': 1}"));
        signInAs(1);
        new LeaveAccountListService(activity, results::add).request();
        ApiResponse balances = result();
        assertEquals(LeaveAccountListService.listenerId, balances.getRequestCode());
        assertEquals(1, ((List<?>) balances.getData()).size());
    }

    @Test
    public void aReplyWithoutDataEndsInAnErrorDialogAndAnApiException() throws Exception {
        // No record 99 exists, so the reply carries no data, and both the listener's ApiException
        // and the shown message are checked.
        new UserLeaveDetailsService(activity, results::add).loadUserLeaveDetails(99L);
        ApiResponse details = result();
        assertEquals(UserLeaveDetailsService.listenerId, details.getRequestCode());
        assertTrue(details.getData() instanceof ApiException);
        assertEquals("No record with id 99", lastMessage());

        // A different missing id, 98, lets the message be tied to this second call rather than
        // left over from the first.
        new UserLeaveApproveService(activity, results::add).approveUserLeave(98L, true);
        assertTrue(result().getData() instanceof ApiException);
        assertEquals("No record with id 98", lastMessage());
    }

    @Test
    public void aFailedCallReachesTheListenerAsAnApiExceptionWithoutADialog() throws Exception {
        // With the backend stopped, every call below fails before any reply arrives.
        backend.stop();
        new UserLeaveListService(activity, results::add).request();
        ApiResponse list = result();
        assertEquals(UserLeaveListService.listenerId, list.getRequestCode());
        assertTrue(list.getData() instanceof ApiException);

        // Even a null submission must come back through the listener with the submit service's own
        // listener id, not throw at the call site.
        new UserLeaveSubmitService(activity, results::add).submitUserLeave(null);
        ApiResponse added = result();
        assertEquals(UserLeaveSubmitService.listenerId, added.getRequestCode());
        assertTrue(added.getData() instanceof ApiException);
        // Neither failure may have shown a message, unlike the missing-record replies.
        assertNull(lastMessage());
    }
}
