/*
 * Runs the weekend request services and the special day list with no screen, collecting each
 * listener reply in a shared list. Whole ApiResponse objects are kept so that request codes can be
 * checked. The first test submits a request as the signed-in user and lists it back through a
 * pending filter for a later year. The second shows one special day call delivering two pages. The
 * third checks that a missing user or a stopped backend reaches the listener as an ApiException.
 */
package weekend2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.generic.dto.SpecialDayDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import enums.ApprovalStatus;
import model.MonthlyFilterModel;
import special.day.SpecialDayList;

/** Weekend requests (submit, list with a filter) and special days: calls with no screen, and their error paths. */
@RunWith(RobolectricTestRunner.class)
public class WeekendAndSpecialDayServicesTest extends VisitsTestSupport {

    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Unlike a reader that returns only the data, this returns the whole oldest reply, so
     * getRequestCode can be checked as well.
     */
    private ApiResponse result() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void aSubmittedWeekendRequestIsListedAsPending() throws Exception {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim'}"));
        // This approved request in an earlier year takes id 1, and the filter below is expected to
        // exclude it.
        backend.resource("weekendRequest").add(json("{'user': {'id': 1}, 'effectiveFrom': '2020-01-03', 'dayList': ['FRIDAY'], 'isApproved': true}"));
        // Signing in as user 1 is why the submitted request is expected to belong to this user,
        // whose name is filled in on the listed copy.
        signInAs(1);
        AlriViaDTO request = new AlriViaDTO();
        request.setEffectiveFrom("2030-01-04");
        request.setDayList(Arrays.asList("FRIDAY", "SATURDAY"));
        // The request sets no user. The call is expected to attach the signed-in user.
        new AlriViaAdd(activity, results::add).submit(request);
        ApiResponse added = result();
        assertEquals(AlriViaAdd.apiId, added.getRequestCode());
        // One weekendRequest already exists, so the new record gets id 2. The reply also carries
        // AlriViaAdd.apiId as its request code.
        assertEquals(2L, added.getData());

        MonthlyFilterModel filter = new MonthlyFilterModel();
        // The filter takes the status as its enum name string.
        filter.setType(ApprovalStatus.PENDING.name());
        Calendar year2030 = Calendar.getInstance();
        // Calendar.set changes only the year, month and day. The time fields keep the current
        // time.
        year2030.set(2030, Calendar.JANUARY, 1);
        filter.setCalendar(year2030);
        AlriViaList list = new AlriViaList(activity, results::add);
        list.setFilter(filter);
        list.request();
        List<AlriViaDTO> pending = (List<AlriViaDTO>) result().getData();
        assertEquals(1, pending.size());
        // Only the new request passes, since the seeded one is approved and in another year.
        assertEquals("2030-01-04", pending.get(0).getEffectiveFrom());
        assertEquals("Rahim", pending.get(0).getUser().getName());
    }

    @Test
    public void specialDaysComeInPages() throws Exception {
        for (int i = 1; i <= 25; i++) {
            // Days below 10 are zero-padded, so every date string has two digits for the day.
            JsonObject day = json("{'name': 'Holiday " + i + "', 'date': '2030-02-" + (i < 10 ? "0" + i : i) + "'}");
            backend.resource("specialDay").add(day);
        }
        new SpecialDayList(activity, results::add).request();
        // A single request produces two listener calls, so two replies are read in order.
        List<SpecialDayDTO> first = (List<SpecialDayDTO>) result().getData();
        List<SpecialDayDTO> second = (List<SpecialDayDTO>) result().getData();
        // 25 records arrive as a page of 20 followed by a page of 5.
        assertEquals(20, first.size());
        assertEquals(5, second.size());
        // Order is kept across pages, so the last item of the second page is the 25th record
        // added.
        assertEquals("Holiday 25", second.get(4).getName());
    }

    @Test
    public void aFailedCallOrAReplyWithoutDataReachesTheListenerAsAnApiException() throws Exception {
        // Nothing is seeded and no one is signed in. The call is still expected to look up user id
        // 1, and the missing record comes back as an ApiException whose message is shown to the
        // user.
        new AlriViaAdd(activity, results::add).submit(null);
        ApiResponse unsigned = result();
        assertTrue(unsigned.getData() instanceof ApiException);
        assertEquals("No record with id 1", lastMessage());

        backend.stop();
        new AlriViaList(activity, results::add).request();
        ApiResponse list = result();
        // A failed list call still carries AlriViaList.apiId as its request code.
        assertEquals(AlriViaList.apiId, list.getRequestCode());
        assertTrue(list.getData() instanceof ApiException);
        new SpecialDayList(activity, results::add).request();
        ApiResponse days = result();
        // SpecialDayList tags its replies with requestTag rather than an apiId.
        assertEquals(SpecialDayList.requestTag, days.getRequestCode());
        assertTrue(days.getData() instanceof ApiException);
    }
}
