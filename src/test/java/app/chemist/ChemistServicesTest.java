/*
 * Tests the chemist services end to end against an in-process Backend. Each test seeds records
 * through backend.resource(...), then calls a service whose listener is results::add. It waits for
 * the ApiResponse the service delivers and checks its data and request code, and for calls that
 * write, it also checks the stored record. setUp points the server-URL system property at the
 * backend before building HomeActivity, and tearDown stops the backend and clears the property.
 * The cases cover listing, details, adding, submitting, approving, location updates, full sync
 * into the device database, and the failure paths that end in an ApiException.
 */
package app.chemist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.filter.ObbeTecFilter;
import app.menu.RetrofitProvider;
import app.obbetec.ChemistTypeRequest;
import backend.Backend;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistBalanceDetailsDto;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.ChemistLocationUpdateRequest;
import com.dalveno.generic.dto.ChemistTypeDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.chemist.ChemistApproveRequestDTO;
import com.dalveno.generic.dto.chemist.ChemistDtoV2;
import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalDTO;
import com.dalveno.generic.dto.chemist.ChemistWaitingForApprovalListRequestDTO;
import com.dalveno.generic.response.ObbeTecResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import model.Chemist;
import repository.ChemistDetailRepository;

@RunWith(RobolectricTestRunner.class)
public class ChemistServicesTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Every service in these tests reports through results::add, so this list is the one channel
     * awaitResult reads from; awaitResult removes what it reads, so the list starts empty for the
     * next call.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // The URL is set before the activity and any service are built;
        // aRefusedSyncReportsTheServersMessage relies on a later change to this property reaching
        // a service created after the change.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Stores one record in the backend's chemist resource and returns the id the backend gives it.
     * The JSON here uses single quotes, which Gson's lenient parsing accepts.
     */
    private long chemist(String json) {
        return backend.resource("chemist").add(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all, and idles the main looper each
     * round so callbacks posted to the main thread can run. It then asserts that exactly one
     * result arrived, so both a missing and a duplicate callback fail the test.
     */
    private ApiResponse awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void listsTheChemistsOfAMarketAndApprovesOne() throws Exception {
        // The two chemists differ only in market (7 and 8), so a list of exactly one shows the
        // market filter was applied.
        long first = chemist("{'name':'Alpha Pharmacy','active':true,'marketId':7,'submitted':true}");
        chemist("{'name':'Beta Pharmacy','active':true,'marketId':8,'submitted':true}");
        ObbeTecFilter filter = new ObbeTecFilter();
        filter.setMarket(new Gson().fromJson("{'id':7}", MarketDTO.class));
        // The same request object is reused after the filter changes, so a second request() must
        // read the filter again rather than keep its first query.
        ObbeTecRequest list = new ObbeTecRequest(activity, results::add);
        list.setFilter(filter);
        list.request();
        List<Chemist> chemists = ((ObbeTecResponseData) awaitResult().getData()).getContent();
        assertEquals(1, chemists.size());
        assertEquals("Alpha Pharmacy", chemists.get(0).getName());

        // The approval result carries the service's requestTag, which lets one listener tell this
        // reply apart from the list replies.
        new ChemistApprovalService(activity, results::add).setApproval(first, true);
        ApiResponse approval = awaitResult();
        assertEquals(ChemistApprovalService.requestTag, approval.getRequestCode());
        assertEquals(Boolean.TRUE, approval.getData());
        // With the approve filter set, the approved chemist `first` must come back at the head of
        // the list.
        filter.setApproveFilter("Approved");
        list.request();
        assertEquals(Long.valueOf(first), ((ObbeTecResponseData) awaitResult().getData()).getContent().get(0).getId());
    }

    @Test
    public void showsAChemistsDetailsAndBalance() throws Exception {
        // A single record answers all three detail calls: code for the first DTO, name for the V2
        // DTO, and balance and creditLimit for the balance DTO.
        long id = chemist("{'name':'Alpha Pharmacy','code':'C-1','balance':1250.5,'creditLimit':5000}");
        new ChemistDetailsService(activity, results::add).fetchDetails(id);
        assertEquals("C-1", ((ChemistDTO) awaitResult().getData()).getCode());
        new ChemistDetailsV2Service(activity, results::add).fetchDetailsV2(id);
        assertEquals("Alpha Pharmacy", ((ChemistDtoV2) awaitResult().getData()).getName());
        new ChemistBalanceService(activity, results::add).fetchBalance(id);
        ChemistBalanceDetailsDto balance = (ChemistBalanceDetailsDto) awaitResult().getData();
        // A delta of 0 requires exact equality; 1250.5 is exactly representable as a double, so
        // this holds.
        assertEquals(1250.5, balance.getBalance(), 0);
        assertEquals(5000, balance.getCreditLimit(), 0);
    }

    @Test
    public void addsAChemistOfAChosenTypeAndSubmitsItForApproval() throws Exception {
        backend.resource("chemistType").add(JsonParser.parseString("{'name':'Retail','active':true}").getAsJsonObject());
        // The type list comes back as a raw List, so each element is cast to ChemistTypeDTO.
        new ChemistTypeRequest(activity, results::add).request();
        List<?> types = (List<?>) awaitResult().getData();
        assertEquals("Retail", ((ChemistTypeDTO) types.get(0)).getName());

        ChemistDTO chemist = new ChemistDTO();
        chemist.setName("New Pharmacy");
        new ChemistAddService(activity, results::add).addChemist(chemist);
        long id = (Long) awaitResult().getData();
        // A newly added chemist is stored unsubmitted; only the later submit call sets the flag.
        assertEquals(false, backend.resource("chemist").get(id).get("submitted").getAsBoolean());

        // The DTO for submit is rebuilt from JSON holding only the returned id and the name, so
        // the submit call depends on the id alone to find the record.
        chemist = new Gson().fromJson("{'id':" + id + ",'name':'New Pharmacy'}", ChemistDTO.class);
        new ChemistSubmitService(activity, results::add).submitChemist(chemist);
        ApiResponse submitted = awaitResult();
        assertEquals(ChemistSubmitService.requestTag, submitted.getRequestCode());
        assertEquals(Long.valueOf(id), submitted.getData());
        assertTrue(backend.resource("chemist").get(id).get("submitted").getAsBoolean());
    }

    @Test
    public void approvesTheChemistsWaitingForApproval() throws Exception {
        // Only the submitted record counts as waiting; the draft (submitted false) must not appear
        // in the list.
        long waiting = chemist("{'name':'Waiting Pharmacy','active':true,'submitted':true}");
        chemist("{'name':'Draft Pharmacy','active':true,'submitted':false}");
        new ChemistWaitingForApprovalRequest(activity, results::add).fetchWaitingForApproval(new ChemistWaitingForApprovalListRequestDTO());
        List<?> list = (List<?>) awaitResult().getData();
        assertEquals(1, list.size());
        assertEquals(Long.valueOf(waiting), ((ChemistWaitingForApprovalDTO) list.get(0)).getId());

        ChemistApproveRequestDTO approve = new ChemistApproveRequestDTO();
        // Approval takes a list of ids, so one call can approve several chemists; here it approves
        // one.
        approve.setChemistIdList(List.of(waiting));
        approve.setApproved(true);
        new ChemistApproveRequest(activity, results::add).approveChemist(approve);
        assertEquals(Boolean.TRUE, awaitResult().getData());
        // Fetching the waiting list again after approval must return it empty, so an approved
        // chemist leaves the waiting list.
        new ChemistWaitingForApprovalRequest(activity, results::add).fetchWaitingForApproval(new ChemistWaitingForApprovalListRequestDTO());
        assertTrue(((List<?>) awaitResult().getData()).isEmpty());
    }

    @Test
    public void updatesAChemistsLocation() throws Exception {
        long id = chemist("{'name':'Alpha Pharmacy'}");
        ChemistLocationUpdateRequest request = new ChemistLocationUpdateRequest();
        request.setChemistId(id);
        request.setLatitude(23.75);
        request.setLongitude(90.39);
        new ChemistLocationUpdateService(activity, results::add).updateChemistLocation(request);
        assertEquals(Long.valueOf(id), awaitResult().getData());
        // The location reply carries the chemist id, and the latitude is checked on the backend
        // record itself.
        assertEquals(23.75, backend.resource("chemist").get(id).get("latitude").getAsDouble(), 0);
    }

    @Test
    public void syncsTheFullChemistListToTheDevice() throws Exception {
        // A full sync must copy both chemists into chemistDao and record the total, 2, under
        // SHARED_PREF_TOTAL_CHEMIST_KEY as a string.
        long id = chemist("{'name':'Alpha Pharmacy','code':'C-1'}");
        chemist("{'name':'Beta Pharmacy','code':'C-2'}");
        DalveNoApplication app = (DalveNoApplication) activity.getApplication();
        new ObbeTecSync(activity, results::add).startSync(app.getDatabase());
        assertEquals(Boolean.TRUE, awaitResult().getData());
        assertEquals(2, app.getDatabase().chemistDao().count());
        assertEquals("C-1", app.getDatabase().chemistDao().get(id).getCode());
        assertEquals("2", app.getDatabase().keyValueDao().get("SHARED_PREF_TOTAL_CHEMIST_KEY"));
    }

    @Test
    public void aFullSyncKeepsAChemistLocationSavedOnTheDevice() throws Exception {
        long id = chemist("{'name':'Alpha Pharmacy','code':'C-1'}");
        DalveNoApplication app = (DalveNoApplication) activity.getApplication();
        new ObbeTecSync(activity, results::add).startSync(app.getDatabase());
        assertEquals(Boolean.TRUE, awaitResult().getData());
        // As the location screen does once the server accepts the update.
        ChemistDetailRepository repository = ChemistDetailRepository.getInstance(app.getDatabase());
        // The row read here exists only because the first sync stored it; its latitude and
        // longitude are then changed on the device alone.
        Chemist saved = repository.getOrder(id).getValue();
        saved.setLatitude(23.75);
        saved.setLongitude(90.39);
        repository.updateOrder(saved);

        // The second sync refreshes the row from the server, which has no location for this
        // chemist. The test expects the server code C-1 and the location saved on the device to
        // both survive.
        new ObbeTecSync(activity, results::add).startSync(app.getDatabase());
        assertEquals(Boolean.TRUE, awaitResult().getData());
        Chemist chemist = app.getDatabase().chemistDao().get(id);
        assertEquals("C-1", chemist.getCode());
        assertEquals(Double.valueOf(23.75), chemist.getLatitude());
        assertEquals(Double.valueOf(90.39), chemist.getLongitude());
    }

    @Test
    public void aReplyWithoutDataEndsInAnApiExceptionAndAnErrorDialog() throws Exception {
        // Id 99 was never stored, so the backend reply has no data; the service must turn this
        // into an ApiException tagged with its requestTag and also show an error dialog.
        new ChemistDetailsService(activity, results::add).fetchDetails(99L);
        ApiResponse result = awaitResult();
        assertEquals(ChemistDetailsService.requestTag, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No record with id 99", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aFailedCallEndsInAnApiException() throws Exception {
        // Stopping the backend makes every later call fail at the connection. Both the balance
        // call and the sync must still report back, each with an ApiException.
        backend.stop();
        new ChemistBalanceService(activity, results::add).fetchBalance(1L);
        assertTrue(awaitResult().getData() instanceof ApiException);
        new ObbeTecSync(activity, results::add).startSync(((DalveNoApplication) activity.getApplication()).getDatabase());
        ApiResponse sync = awaitResult();
        assertEquals(ObbeTecSync.callerId, sync.getRequestCode());
        assertTrue(sync.getData() instanceof ApiException);
    }

    @Test
    public void aRefusedSyncReportsTheServersMessage() throws Exception {
        // A server that refuses the download with an error status and a message in the body.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The port-0 bind lets the OS pick a free port, which is read back below. The handler
        // answers every path with status 503 and a JSON body whose statusMessage the sync should
        // surface.
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"statusCode\":503,\"statusMessage\":\"Sync is closed\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(503, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        // Repointing the property sends the sync to this server instead of the backend; tearDown
        // clears the property afterwards.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        new ObbeTecSync(activity, results::add).startSync(((DalveNoApplication) activity.getApplication()).getDatabase());
        // The wait is written out here rather than through awaitResult, so the server can be
        // stopped before any assertion runs. A failing assertion then cannot leave it listening.
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        refusing.stop(0);
        assertEquals(ObbeTecSync.callerId, results.get(0).getRequestCode());
        // The exception message must be the server's statusMessage, taken from the error body, not
        // a generic HTTP text.
        assertEquals("Sync is closed", ((ApiException) results.get(0).getData()).getMessage());
    }
}
