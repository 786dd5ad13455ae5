/*
 * Tests the plan services against a backend: the base class's backend, a local HTTP server or a
 * stopped backend. Each service gets results::add as its callback, so every ApiResponse lands in
 * one shared list. result() waits for and removes the oldest response, callEach fires all ten
 * services at once, and errorShown reads the latest alert's message. The tests check that a list
 * is paged to its end and that a failed or data-less reply comes back as an ApiException.
 */
package zaltaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import app.menu.RetrofitProvider;
import app.soltetor.SolteTorLoader;
import app.tourtype.TourTypeListService;
import app.visitplan.ApprovePlan;
import app.visitplan.DoctorVisitPlanList;
import app.visitplan.DoctorVisitPlanSave;

import com.dalveno.generic.dto.ApprovePlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.ZaltaRoInfoDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.retrofitServiceImpl.BaseRetrofitService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import plans.PlansScreenTestBase;
import util.DateUtils;

/** The rules the plan services rest on: paging through a list, and what each reports when the server fails it. */
@RunWith(RobolectricTestRunner.class)
public class PlanServicesTest extends PlansScreenTestBase {

    /**
     * Filled by every service's callback in the order replies arrive; result() takes from the
     * front, while the failure tests read it whole once ten entries are in.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Blocks, through the base class's await, until some response is present, then removes the
     * oldest, so successive calls return responses in arrival order.
     */
    private ApiResponse result() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void tourPlanListBringsEveryPageUntilTheLast() throws Exception {
        String today = DateUtils.toDate(Calendar.getInstance());
        // 25 active plans for user 7 dated today; the assertions below expect a first page of 20
        // and a last page of the remaining 5.
        for (int i = 0; i < 25; i++) {
            backend.resource("tourPlan").add(json("{'active': true, 'user': {'id': 7}, 'tourDate': '" + today + "T00:00:00'}"));
        }
        ZaltaRoListRequest request = new ZaltaRoListRequest(activity, results::add);
        request.setDateFilterType(2);
        request.setDate(Calendar.getInstance());
        request.request();
        assertEquals(20, ((List<?>) result().getData()).size());
        assertEquals(5, ((List<?>) result().getData()).size());
        // After the short last page no further reply should come; the pause gives a stray extra
        // reply time to arrive before the list is checked empty.
        Thread.sleep(200);
        assertTrue(results.isEmpty());
    }

    @Test
    public void anApprovalOfNothingIsReportedAsAFailure() throws Exception {
        // The test expects both the status update for January 2001 and the approval of a single
        // day to come back as an ApiException.
        ApprovePlanDTO month = new ApprovePlanDTO();
        month.setMonth(1);
        month.setYear(2001);
        month.setApproved(true);
        new ZaltaRoStatusRequest(activity, results::add).updateStatus(month, true);
        assertTrue(result().getData() instanceof ApiException);
        ApprovePlanDTO days = new ApprovePlanDTO();
        days.setDateList(Collections.singletonList("2001-01-01"));
        new ApprovePlan(activity, results::add).approvePlan(days, true);
        assertTrue(result().getData() instanceof ApiException);
        // The dialog shown for the last failure must mention "Details".
        assertTrue(errorShown().contains("Details"));
    }

    /** Sends every plan service's call once. */
    private void callEach() {
        ApprovePlanDTO approve = new ApprovePlanDTO();
        approve.setDateList(Collections.singletonList("2001-01-01"));
        approve.setUser(new UserDTO());
        // Ten calls, matching the size of 10 the failure tests wait for; list and save services
        // alike reply through results::add.
        List<Runnable> calls = List.of(
                () -> request(new ZaltaRoListRequest(activity, results::add)),
                () -> request(new ZaltaRoListV2Request(activity, results::add)),
                () -> request(new DoctorVisitPlanList(activity, results::add)),
                () -> request(new TourTypeListService(activity, results::add)),
                () -> request(new SolteTorLoader(activity, results::add)),
                () -> new ZaltaRoSaveRequest(activity, results::add).saveZaltaRo(new ZaltaRoInfoDTO()),
                () -> new ZaltaRoApproveRequest(activity, results::add).approvePlan(approve),
                () -> new ZaltaRoStatusRequest(activity, results::add).updateStatus(approve, true),
                () -> new DoctorVisitPlanSave(activity, results::add).saveVisitPlan(new DoctorVisitPlanDTO()),
                () -> new ApprovePlan(activity, results::add).approvePlan(approve, true));
        calls.forEach(Runnable::run);
    }

    /**
     * The list services are only started with request(), so they are taken as BaseRetrofitService.
     */
    private static void request(BaseRetrofitService service) {
        service.request();
    }

    private String errorShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty string when no dialog was shown, so the contains checks fail rather than throw.
        return dialog == null ? "" : String.valueOf(Shadows.shadowOf(dialog).getMessage());
    }

    @Test
    public void aReplyWithoutDataIsReportedAsAFailure() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build the server URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Drains the request body, then gives every path the same 200 reply whose data is
            // null.
            exchange.getRequestBody().readAllBytes();
            byte[] body = "{\"statusCode\": 200, \"statusMessage\": \"Successful\", \"data\": null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Sets the property named by RetrofitProvider.SERVER_URL_PROPERTY to this server's root
        // URL.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            callEach();
            await(() -> results.size() == 10);
            for (ApiResponse response : results) assertTrue(response.getData() instanceof ApiException);
            // Passing errorShown() as the message shows the actual dialog text when the check
            // fails.
            assertTrue(errorShown(), errorShown().contains("Data"));
        } finally {
            // In finally, so the server stops even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aFailedCallIsReportedAsAFailureWithoutADialog() throws Exception {
        // With the backend stopped each call fails to connect; each must still yield an
        // ApiException, and any alert left showing may only be a progress dialog.
        backend.stop();
        callEach();
        await(() -> results.size() == 10);
        for (ApiResponse response : results) assertTrue(response.getData() instanceof ApiException);
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(latest == null || latest instanceof ProgressDialog);
    }
}
