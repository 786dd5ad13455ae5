/*
 * Tests the visit services' error paths on top of VisitsTestSupport, which supplies activity,
 * backend, await and lastMessage. The first test sends ids the backend lacks; each service must
 * deliver an ApiException with its own request tag, and an error dialog must show the server's
 * message. The second test stops the backend; the failed calls must reach the listener as
 * ApiExceptions with no dialog shown.
 */
package app.doctorvisit;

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
import java.util.List;

import app.visit.VisitApprover;
import app.visit.VisitDetailsFetcher;
import service.VisitsFetcher;

/** The error paths the visit services check: a reply without data, and a call that fails. */
@RunWith(RobolectricTestRunner.class)
public class VisitServicesErrorsTest extends VisitsTestSupport {

    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Waits until the listener has delivered something, then takes the oldest result off the list,
     * so each call is checked against its own reply.
     */
    private ApiResponse result() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void aReplyWithoutDataEndsInAnErrorDialogAndAnApiException() throws Exception {
        new DoctorVisitDetailsService(activity, results::add).loadDoctorVisit(99L);
        ApiResponse details = result();
        assertEquals(DoctorVisitDetailsService.requestCode, details.getRequestCode());
        assertTrue(details.getData() instanceof ApiException);
        // lastMessage is expected to give the text of the latest error dialog, here naming the
        // missing id.
        assertEquals("No record with id 99", lastMessage());

        new DoctorVisitApprovalByIdService(activity, results::add).approveDoctorVisitById(98L, true);
        assertTrue(result().getData() instanceof ApiException);
        assertEquals("No record with id 98", lastMessage());

        new VisitDetailsFetcher(activity, results::add).fetchDetails(97L);
        ApiResponse visit = result();
        assertEquals(VisitDetailsFetcher.tag, visit.getRequestCode());
        assertTrue(visit.getData() instanceof ApiException);
        assertEquals("No record with id 97", lastMessage());
    }

    @Test
    public void aFailedCallReachesTheListenerAsAnApiExceptionWithoutADialog() throws Exception {
        // Stopping the backend makes each call below fail at the connection instead of returning a
        // reply without data.
        backend.stop();
        new DoctorVisitListService(activity, results::add).request();
        ApiResponse list = result();
        assertEquals(DoctorVisitListService.requestCode, list.getRequestCode());
        assertTrue(list.getData() instanceof ApiException);

        new VisitsFetcher(activity, results::add).request();
        ApiResponse visits = result();
        assertEquals(VisitsFetcher.tag, visits.getRequestCode());
        assertTrue(visits.getData() instanceof ApiException);

        new VisitApprover(activity, results::add).approve(1L, false);
        ApiResponse approval = result();
        assertEquals(VisitApprover.tag, approval.getRequestCode());
        assertTrue(approval.getData() instanceof ApiException);
        // null here means no call in this test opened an error dialog.
        assertNull(lastMessage());
    }
}
