/*
 * Calls the DaClaim and NorteTec services straight from the activity, without screens, and checks
 * both their replies and the records left in the backend. Each service reports to one listener
 * that appends to results, and awaitData waits for the oldest reply and returns its data. The
 * tests seed users, allowance rules, claims and monthly records, follow a claim through
 * suggestion, filing, listing and approval, and end with the paths where a record is missing or
 * the backend is down.
 */
package com.dalveno.generic.ui.allowance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.norteTec.NorteTecDetailsDTO;
import com.dalveno.generic.dto.norteTec.NorteTecSubordinateDto;
import com.dalveno.generic.dto.velvaNo.DaClaimAddRequestDTO;
import com.dalveno.generic.dto.velvaNo.DaClaimDetailsByIdDTO;
import com.dalveno.generic.dto.velvaNo.DaClaimDetailsRequestDTO;
import com.dalveno.generic.dto.velvaNo.DaClaimSuggestionsDTO;
import com.dalveno.generic.dto.velvaNo.SelfDaClaimListDTO;
import com.dalveno.generic.dto.velvaNo.SelfDaClaimListRequestDTO;
import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimRequestDto;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import date.YearMonth;
import model.MonthlyAllowanceFilterModel;
import nortetec.NorteTecApproveService;
import nortetec.NorteTecDetailsByMonthService;
import nortetec.NorteTecDetailsService;
import nortetec.NorteTecSubordinateListService;
import nortetec.NorteTecSubordinateListV2Service;
import velvano.DaClaimAddApi;
import velvano.DaClaimApproveApi;
import velvano.DaClaimDetailsApi;
import velvano.DaClaimDetailsByIdApi;
import velvano.SelfDaClaimListApi;
import velvano.SubordinateDaClaimListApi;
import velvano.SubordinateDaClaimPageApi;

/** The daily and monthly allowance calls against the backend stand-in, and the error paths they check. */
@RunWith(RobolectricTestRunner.class)
public class AllowanceServicesTest extends VisitsTestSupport {

    /**
     * User 7, coded MPO-7, with user 1 as supervisor; embedded as a record's user, it makes that
     * record a subordinate's.
     */
    private static final String SUBORDINATE = "{'id': 7, 'name': 'Karim', 'code': 'MPO-7', 'supervisor': {'id': 1}}";
    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Drops the request code and keeps only the data. Replies are taken oldest first, so each call
     * is awaited before the next one is made, which pairs every reply with its call.
     */
    private Object awaitData() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0).getData();
    }

    @Test
    public void filesADailyAllowanceClaimWithTheDaysAllowancesAndListsIt() throws Exception {
        signInAs(7);
        backend.resource("user").add(json(SUBORDINATE));
        // The rule behind both the suggestion and the filed claim: dailyAllowance 400,
        // dcrAllowance 100, allowancePerKilo 5.
        backend.resource("daAllowanceRule").add(json("{'dailyAllowance': 400, 'holidayAllowance': 0, 'dcrAllowance': 100, 'allowancePerKilo': 5}"));
        DaClaimDetailsRequestDTO day = new DaClaimDetailsRequestDTO();
        day.setDate("2024-03-05");
        new DaClaimDetailsApi(activity, results::add).request(day);
        DaClaimSuggestionsDTO suggestion = (DaClaimSuggestionsDTO) awaitData();
        assertEquals(400, suggestion.getDailyAllowance(), 0);
        assertEquals(5, suggestion.getAllowancePerKilo(), 0);

        DaClaimAddRequestDTO claim = new DaClaimAddRequestDTO();
        // Filed with a dd-MM-yyyy date; the listing below returns it as 2024-03-05, so both forms
        // name the same day.
        claim.setDate("05-03-2024");
        claim.setTravelMileage(20.0);
        new DaClaimAddApi(activity, results::add).request(claim);
        long id = ((BaseAddResponseData) awaitData()).getId();

        new DaClaimDetailsByIdApi(activity, results::add).request(id);
        DaClaimDetailsByIdDTO details = (DaClaimDetailsByIdDTO) awaitData();
        // 600 = 400 daily + 100 dcrAllowance + 20 km × 5 per kilo, and a new claim starts as
        // Pending.
        assertEquals(600, details.getTotalAmount(), 0);
        assertEquals("Pending", details.getApprovalStatus());

        SelfDaClaimListRequestDTO own = new SelfDaClaimListRequestDTO();
        own.setUserId(7L);
        // The March range holds the claim filed for the 5th, so exactly one entry comes back.
        own.setFromDate("2024-03-01");
        own.setToDate("2024-03-31");
        new SelfDaClaimListApi(activity, results::add).request(own);
        List<?> list = (List<?>) awaitData();
        assertEquals(1, list.size());
        assertEquals("2024-03-05", ((SelfDaClaimListDTO) list.get(0)).getClaimDate());
    }

    @Test
    public void listsSubordinatesDailyClaimsAndApprovesOne() throws Exception {
        // Keeps the id of Karim's pending claim so its stored status can be read after the
        // rejection.
        long pending = backend.resource("daClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '2024-03-05', 'totalAmount': 600, 'approvalStatus': 'Pending'}"));
        backend.resource("daClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '2024-03-04', 'totalAmount': 500, 'approvalStatus': 'Approved'}"));
        // This pending claim has no user, so the pending page must leave it out, just as it leaves
        // out Karim's approved claim; that leaves one entry.
        backend.resource("daClaim").add(json("{'claimDate': '2024-03-05', 'totalAmount': 90, 'approvalStatus': 'Pending'}"));
        SubordinateDaClaimRequestDto waiting = new SubordinateDaClaimRequestDto();
        waiting.setApprovalStatus("Pending");
        new SubordinateDaClaimPageApi(activity, results::add).request(waiting);
        List<?> queue = (List<?>) awaitData();
        assertEquals(1, queue.size());
        SubordinateDaClaimListDto first = (SubordinateDaClaimListDto) queue.get(0);
        assertEquals("Karim", first.getUserName());

        // false rejects: the reply data echoes false, and the stored status becomes Rejected.
        new DaClaimApproveApi(activity, results::add).request(first.getId(), false);
        assertEquals(false, awaitData());
        assertEquals("Rejected", backend.resource("daClaim").get(pending).get("approvalStatus").getAsString());

        SubordinateDaClaimRequestDto all = new SubordinateDaClaimRequestDto();
        all.setUserId(7L);
        // Filtered by user alone, so Karim's rejected claim and his approved claim both come back.
        new SubordinateDaClaimListApi(activity, results::add).request(all);
        assertEquals(2, ((List<?>) awaitData()).size());
    }

    @Test
    public void showsMonthlyAllowancesByIdAndMonthAndApprovesASubordinates() throws Exception {
        // Two records for the current month, one without a user and one for Karim, plus an old
        // January 2020 record for Karim.
        YearMonth now = YearMonth.now();
        long own = backend.resource("monthlyAllowance").add(json("{'month': " + now.getMonth() + ", 'year': " + now.getYear() + ", 'totalAmount': 9000, 'approvalStatus': 'Pending'}"));
        long theirs = backend.resource("monthlyAllowance").add(json("{'user': " + SUBORDINATE + ", 'month': " + now.getMonth() + ", 'year': " + now.getYear() + ", 'totalAmount': 7000, 'approvalStatus': 'Pending'}"));
        backend.resource("monthlyAllowance").add(json("{'user': " + SUBORDINATE + ", 'month': 1, 'year': 2020, 'totalAmount': 1}"));

        // The lookup by id returns the user-less record's 9000, and the lookup by month must
        // return that same record rather than Karim's.
        new NorteTecDetailsService(activity, results::add).fetchDetails(own);
        assertEquals(9000, ((NorteTecDetailsDTO) awaitData()).getTotalAmount(), 0);
        new NorteTecDetailsByMonthService(activity, results::add).fetchDetails(now);
        assertEquals(Long.valueOf(own), ((NorteTecDetailsDTO) awaitData()).getId());

        // Karim has records in two months, yet this list has a single entry, coded MPO-7.
        new NorteTecSubordinateListV2Service(activity, results::add).request();
        List<?> subordinates = (List<?>) awaitData();
        assertEquals(1, subordinates.size());
        assertEquals("MPO-7", ((NorteTecSubordinateDto) subordinates.get(0)).getUserCode());
        MonthlyAllowanceFilterModel january = new MonthlyAllowanceFilterModel();
        january.setYearMonth(new YearMonth(2020, 1));
        // This service lists by the filter's month, so January 2020 yields Karim's one record, the
        // one with total 1.
        NorteTecSubordinateListService v1 = new NorteTecSubordinateListService(activity, results::add);
        v1.setFilter(january);
        v1.request();
        assertEquals(1, ((List<?>) awaitData()).size());

        // true approves: the reply echoes true, and Karim's record becomes Approved.
        new NorteTecApproveService(activity, results::add).approve(theirs, true);
        assertEquals(true, awaitData());
        assertEquals("Approved", backend.resource("monthlyAllowance").get(theirs).get("approvalStatus").getAsString());
    }

    @Test
    public void aReplyWithoutDataOrAFailedCallReachesTheListenerAsAnError() throws Exception {
        // Neither call's id 99 exists, so both the details request and the approval end as an
        // ApiException; after backend.stop the list call fails the same way.
        new DaClaimDetailsByIdApi(activity, results::add).request(99L);
        assertTrue(awaitData() instanceof ApiException);
        new NorteTecApproveService(activity, results::add).approve(99L, true);
        assertTrue(awaitData() instanceof ApiException);

        backend.stop();
        new SelfDaClaimListApi(activity, results::add).request(new SelfDaClaimListRequestDTO());
        assertTrue(awaitData() instanceof ApiException);
    }
}
