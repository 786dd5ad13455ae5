/*
 * Calls the travel claim request and service classes directly, without any screen, against the
 * backend that the shared test support starts. Each call gets the shared results list's add method
 * as its listener. awaitData blocks until a reply arrives and then takes the oldest one, so
 * replies are used in the order they come in. Each test seeds backend resources as JSON, issues a
 * request, and then checks either the reply's data or the backend record that the call changed.
 */
package com.dalveno.generic.ui.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserDistanceWiseTaDaRuleDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.filter.MonthlyTaDaAndMileageSummaryFilter;
import app.lanterix.LanteRixDetailsService;
import app.lanterix.LanteRixSummaryService;
import app.mileage.MileageClaimListService;
import app.pelrera.DailyPelreRaApproval;
import app.pelrera.DailyPelreRaListRequest;
import app.renlabex.AddRenlaBexRequest;
import app.renlabex.GetMyLocationRequest;

/** The travel claim calls that no screen makes, and the error paths the services check. */
@RunWith(RobolectricTestRunner.class)
public class TravelClaimServicesTest extends VisitsTestSupport {

    /**
     * Listener callbacks fill this list and awaitData drains it; each test expects one reply per
     * request, so an extra reply left unread would be returned by the next awaitData instead.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Polls the shared await helper until a reply is queued, then removes the first reply and
     * returns its data; for an error reply that data is the ApiException checked in the last test.
     */
    private Object awaitData() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0).getData();
    }

    @Test
    public void listsDailyTaDaClaimsAndRecordsAnApproversForward() throws Exception {
        // Only this claim is for user 7 and the next one is for user 2, so filtering by user 7
        // must return exactly one claim, whose TA of 120 is checked below.
        long claim = backend.resource("dailyTaDaClaim").add(json("{'userId': 7, 'claimDate': '2024-03-05', 'ta': 120, 'da': 80}"));
        backend.resource("dailyTaDaClaim").add(json("{'userId': 2, 'claimDate': '2024-03-05', 'ta': 10}"));
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setUserId(7L);
        new DailyPelreRaListRequest(activity, results::add).fetchDailyTaDaClaims(criteria);
        List<?> claims = (List<?>) awaitData();
        assertEquals(1, claims.size());
        DailyPelreRaDTO daily = (DailyPelreRaDTO) claims.get(0);
        assertEquals(120, daily.getTa(), 0);

        // By the assertions below, approve with these two flags sets forwarded on the stored claim
        // while isApproved stays false; the message is awaited first so the backend write has
        // finished before the record is read.
        new DailyPelreRaApproval(activity, results::add).approve(daily, true, false);
        await(() -> "TA/DA claim forwarded".equals(lastMessage()));
        assertTrue(backend.resource("dailyTaDaClaim").get(claim).get("forwarded").getAsBoolean());
        assertFalse(backend.resource("dailyTaDaClaim").get(claim).get("isApproved").getAsBoolean());
    }

    @Test
    public void addsADistanceWiseRuleAndReadsItBack() throws Exception {
        // Before any rule exists the location request replies with null data, which shows that the
        // later non-null reply comes from the rule submitted here.
        new GetMyLocationRequest(activity, results::add).request();
        assertNull(awaitData());
        UserDistanceWiseTaDaRuleDto rule = new UserDistanceWiseTaDaRuleDto();
        rule.setLatitude(23.78);
        rule.setLongitude(90.41);
        rule.setTa(300.0);
        new AddRenlaBexRequest(activity, results::add).submitRenlaBex(rule);
        // The submit reply carries the new record's id, which is 1 because the resource starts
        // empty.
        assertEquals(1L, awaitData());
        new GetMyLocationRequest(activity, results::add).request();
        assertEquals(300, ((UserDistanceWiseTaDaRuleDto) awaitData()).getTa(), 0);
    }

    @Test
    public void sumsTheMonthsTaDaAndMileageOfTheUser() throws Exception {
        signInAs(7);
        // Only the first TA/DA claim falls in the filter's month, so TA 200 plus DA 100 gives 300,
        // and the mileage expense of 50 raises the total to 350; the next month's 999 values must
        // be left out. The mileage date is written day first, unlike the TA/DA dates.
        backend.resource("taDaClaim").add(json("{'user': {'id': 7}, 'claimDate': '2024-03-05', 'ta': 200, 'da': 100}"));
        backend.resource("taDaClaim").add(json("{'user': {'id': 7}, 'claimDate': '2024-04-01', 'ta': 999, 'da': 999}"));
        backend.resource("mileageClaim").add(json("{'user': {'id': 7}, 'claimDate': '05-03-2024', 'expense': 50}"));
        MonthlyTaDaAndMileageSummaryFilter filter = new MonthlyTaDaAndMileageSummaryFilter();
        Calendar march = Calendar.getInstance();
        // A day inside the month is enough to select it, as the totals asserted below show.
        march.set(2024, Calendar.MARCH, 10);
        filter.setDate(march);
        LanteRixSummaryService service = new LanteRixSummaryService(activity, results::add);
        service.setSummaryFilter(filter);
        service.fetchSummary(0);
        MonthlyTaDaAndMileageSummaryDTO summary = (MonthlyTaDaAndMileageSummaryDTO) awaitData();
        assertEquals(300, summary.getTotalTa() + summary.getTotalDa(), 0);
        assertEquals(350, summary.getTotalAmount(), 0);
    }

    @Test
    public void aReplyWithoutDataOrAFailedCallReachesTheListenerAsAnError() throws Exception {
        // No detail record with id 99 is seeded, so the reply carries no data; the listener
        // receives an ApiException and a message is shown as well.
        new LanteRixDetailsService(activity, results::add).fetchDetails(99L);
        assertTrue(awaitData() instanceof ApiException);
        assertTrue(lastMessage() != null);

        // Once the backend is stopped the next call fails at the network level, and that failure
        // must also reach the listener as an ApiException.
        backend.stop();
        new MileageClaimListService(activity, results::add).request();
        assertTrue(awaitData() instanceof ApiException);
    }
}
