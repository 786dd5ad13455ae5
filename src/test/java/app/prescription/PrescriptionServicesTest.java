/*
 * Calls the prescription, seen-Rx and related requests that have no screen of their own, against
 * the backend. A created seen-Rx entry is read back from the backend by the id the listener
 * receives. A batch of prescriptions must be stored as separate records. Lookups of missing ids
 * must give both an ApiException and a message. Calls made after the backend is stopped must give
 * only the ApiException, with no message.
 */
package app.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.MultipleRxSubmitDTO;
import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.melsavan.SynoRioCreator;
import app.melsavan.SynoRioDetailsFetcher;
import app.melsavan.SynoRioListFetcher;
import quavolor.QuavoLorDetailsRequest;
import quavolor.QuavoLorListRequest;

/** The prescription, Rx survey and seen-Rx calls without a screen of their own, and the error paths the services check. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionServicesTest extends VisitsTestSupport {

    /**
     * Each request's listener appends here, and result() takes responses oldest first.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Blocks until a response is present, then removes and returns the oldest one.
     */
    private ApiResponse result() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void aSeenRxEntryIsRecordedAndSeveralPrescriptionsSubmittedAtOnce() throws Exception {
        // A user record with id 1 is stored before the seen-Rx entry is created.
        backend.resource("user").add(json("{'id': 1, 'name': 'Salma'}"));
        SynoRioDTO seen = new SynoRioDTO();
        seen.setRxCount(3);
        seen.setSeenFrom("Chamber");
        // The creator answers with the new record's id, which is used below to read the stored
        // fields back.
        new SynoRioCreator(activity, results::add).create(seen);
        ApiResponse created = result();
        assertEquals(SynoRioCreator.tag, created.getRequestCode());
        JsonObject kept = backend.resource("seenRx").get((Long) created.getData());
        assertEquals(3, kept.get("rxCount").getAsInt());
        assertEquals("Chamber", kept.get("seenFrom").getAsString());

        MultipleRxSubmitDTO batch = new MultipleRxSubmitDTO();
        PrescriptionDTO first = new PrescriptionDTO();
        first.setImage("a.jpg");
        PrescriptionDTO second = new PrescriptionDTO();
        second.setImage("b.jpg");
        // Two prescriptions are sent in one batch. The reply must be a Long, and an empty query
        // object must find both stored records.
        batch.setList(Arrays.asList(first, second));
        new MultipleRxSubmitRequest(activity, results::add).submit(batch);
        assertTrue(result().getData() instanceof Long);
        assertEquals(2, backend.resource("prescription").find(new JsonObject()).size());
    }

    @Test
    public void aReplyWithoutDataEndsInAnErrorDialogAndAnApiException() throws Exception {
        // Each lookup uses a different missing id, 99 down to 96, so each shown message can be
        // tied to its own call; both the ApiException and the message are checked every time.
        new PrescriptionDetailsRequest(activity, results::add).loadDetails(99L);
        ApiResponse details = result();
        assertEquals(PrescriptionDetailsRequest.requestTag, details.getRequestCode());
        assertTrue(details.getData() instanceof ApiException);
        assertEquals("No record with id 99", lastMessage());

        new PrescriptionApproveRequest(activity, results::add).approve(98L, true);
        assertTrue(result().getData() instanceof ApiException);
        assertEquals("No record with id 98", lastMessage());

        new QuavoLorDetailsRequest(activity, results::add).fetchDetails(97L);
        assertTrue(result().getData() instanceof ApiException);
        assertEquals("No record with id 97", lastMessage());

        new SynoRioDetailsFetcher(activity, results::add).fetchDetails(96L);
        ApiResponse seen = result();
        assertEquals(SynoRioDetailsFetcher.tag, seen.getRequestCode());
        assertTrue(seen.getData() instanceof ApiException);
        assertEquals("No record with id 96", lastMessage());
    }

    @Test
    public void aFailedCallReachesTheListenerAsAnApiExceptionWithoutADialog() throws Exception {
        // With the backend stopped, the four listing calls below all fail at the connection.
        backend.stop();
        new PrescriptionListRequest(activity, results::add).request();
        ApiResponse list = result();
        assertEquals(PrescriptionListRequest.requestCode, list.getRequestCode());
        assertTrue(list.getData() instanceof ApiException);

        new DoctorBrandRxReportRequest(activity, results::add).request();
        assertTrue(result().getData() instanceof ApiException);

        new QuavoLorListRequest(activity, results::add).request();
        assertTrue(result().getData() instanceof ApiException);

        new SynoRioListFetcher(activity, results::add).request();
        ApiResponse seen = result();
        assertEquals(SynoRioListFetcher.tag, seen.getRequestCode());
        assertTrue(seen.getData() instanceof ApiException);
        // None of the four failed calls may have shown a message.
        assertNull(lastMessage());
    }
}
