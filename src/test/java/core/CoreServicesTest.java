/*
 * Calls core request classes directly, the way screens would. Each request is built with the test
 * HomeActivity and a callback that appends its ApiResponse to the shared results list. After each
 * request, awaitResult drains the main looper until exactly one response has arrived and removes
 * it. The test then checks the response's request code and, where data was sent, what the local
 * Backend stored. Failure paths either stop the backend or ask for something it does not hold, and
 * expect an ApiException as the response data. The last test builds menu entries from permissions
 * stored in the user_session preferences.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.connection.FileUploader;
import app.logviewer.LogViewerAdapter;
import app.logviewer2.LogViewerFetcher;
import app.menu.FeatureFlagReader;
import app.menu.InstituteMenuBuilder;
import app.menu.RetrofitProvider;
import app.settings.org.OrganizationSettingsLoader;
import backend.Backend;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.logViewer.LogViewerDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import enums.FeatureFlag;
import menu.ProfileMenuItem;
import model.DateRange;
import user.firebase.UserFirebaseAddRequest;
import user.firebase.UserFirebaseApproveRequest;

/** The core calls that no screen of this checkout drives, run as the program would call them. */
@RunWith(RobolectricTestRunner.class)
public class CoreServicesTest {

    /**
     * Started per test, seeded through its resources, and stopped in tearDown or part-way through
     * a test to force failed calls.
     */
    private Backend backend;
    /**
     * Serves as the context for every request; it is built only after the server URL property is
     * set.
     */
    private HomeActivity activity;
    /**
     * Filled by every request's callback; awaitResult takes out one entry at a time, so each check
     * sees only its own call's reply.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Waits up to about 5 seconds (500 rounds of 10 ms), idling the main looper each round so
     * callbacks posted to it can run. It then fails unless exactly one response arrived, so both a
     * missing reply and an extra one fail the test.
     */
    private ApiResponse awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        // Removing the reply leaves the list empty for the next request's wait.
        return results.remove(0);
    }

    @Test
    public void registersAndApprovesTheDevicePushToken() throws Exception {
        UserFirebaseAddRequest add = new UserFirebaseAddRequest(activity, results::add);
        UserDTO user = new UserDTO();
        user.setId(7L);
        add.setUser(user);
        add.setToken("device-token-1");
        add.request();
        ApiResponse added = awaitResult();
        assertEquals(UserFirebaseAddRequest.requestId, added.getRequestCode());
        // The response data is the id the server assigned, and reading that stored record back
        // shows the token and the user id 7 were both sent.
        JsonObject kept = backend.resource("userFirebaseInfo").get((Long) added.getData());
        assertEquals("device-token-1", kept.get("token").getAsString());
        assertEquals(7L, kept.getAsJsonObject("user").get("id").getAsLong());

        UserFirebaseApproveRequest approve = new UserFirebaseApproveRequest(activity, results::add);
        approve.setToken("device-token-1");
        approve.request();
        assertEquals(Boolean.TRUE, awaitResult().getData());
        // The approve call sets the stored record's approvalStatus, and its reply data is TRUE.
        assertEquals("APPROVED", kept.get("approvalStatus").getAsString());

        // a token the server does not hold: a reply without data
        approve.setToken("unknown");
        approve.request();
        assertTrue(awaitResult().getData() instanceof ApiException);
    }

    @Test
    public void loadsTheOrganizationFeatureSettings() throws Exception {
        JsonObject vat = new JsonObject();
        vat.addProperty("name", "CALCULATE_VAT");
        vat.addProperty("enabled", true);
        backend.resource("organizationSettings").add(vat);
        // The loader is given its own callback, so its reply lands in results like every other
        // request.
        new OrganizationSettingsLoader(activity, results::add).request();
        ApiResponse result = awaitResult();
        assertEquals(OrganizationSettingsLoader.responseTag, result.getRequestCode());
        // The one seeded setting comes back as a one-element list.
        assertEquals(1, ((List<?>) result.getData()).size());
        // After loading, the flag reader sees CALCULATE_VAT as on, while APPLY_ADJUSTMENT, never
        // seeded, reads as off.
        assertTrue(FeatureFlagReader.isEnabled(activity, FeatureFlag.CALCULATE_VAT));
        assertFalse(FeatureFlagReader.isEnabled(activity, FeatureFlag.APPLY_ADJUSTMENT));

        // a failed call leaves the kept settings as they were
        backend.stop();
        new OrganizationSettingsLoader(activity, results::add).request();
        assertTrue(awaitResult().getData() instanceof ApiException);
        assertTrue(FeatureFlagReader.isEnabled(activity, FeatureFlag.CALCULATE_VAT));
    }

    /**
     * Adds one server log record for user code U-7 with the given tag, time text and message.
     */
    private void log(String tag, String time, String message) {
        JsonObject log = new JsonObject();
        log.addProperty("userCode", "U-7");
        log.addProperty("logTag", tag);
        log.addProperty("logTime", time);
        log.addProperty("message", message);
        backend.resource("log").add(log);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchesTheServerLogsAndShowsThem() throws Exception {
        // The second record shares the first one's tag but falls outside the range, and the third
        // falls in range but has another tag, so only the first passes both filters.
        log("SYNC", "2026-03-02T10:00:00", "sync started");
        log("SYNC", "2026-04-02T10:00:00", "sync later");
        log("ORDER", "2026-03-02T11:00:00", "order saved");
        LogViewerFetcher fetcher = new LogViewerFetcher(activity, results::add);
        fetcher.setLogTagFilter("SYNC");
        DateRange range = new DateRange();
        Calendar from = Calendar.getInstance();
        // Calendar.set with three fields sets only year, month and day; the time of day stays at
        // the current time.
        from.set(2026, Calendar.MARCH, 1);
        Calendar to = Calendar.getInstance();
        to.set(2026, Calendar.MARCH, 31);
        range.setStartDate(from);
        range.setEndDate(to);
        fetcher.setDateRange(range);
        fetcher.request();
        ApiResponse result = awaitResult();
        assertEquals(LogViewerFetcher.logViewerTag, result.getRequestCode());
        List<LogViewerDto> logs = (List<LogViewerDto>) result.getData();
        // Only the first seeded record survives both the SYNC tag filter and the date range.
        assertEquals(1, logs.size());

        LogViewerAdapter adapter = new LogViewerAdapter();
        adapter.setItems(logs);
        // The adapter is driven directly with a plain FrameLayout parent and view type 0, without
        // a RecyclerView, just to inflate and bind one row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder((LogViewerAdapter.LogViewerViewHolder) holder, 0);
        String shown = ((TextView) holder.itemView.findViewById(R.id.text)).getText().toString();
        // The shown text is passed as the failure message, so a wrong row is visible in the test
        // report.
        assertTrue(shown, shown.contains("sync started") && shown.contains("U-7"));
    }

    @Test
    public void uploadsAFileAttachment() throws Exception {
        File photo = File.createTempFile("meter", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4, 5});
        // This overload takes the path as a string, along with counts and an upload key that the
        // server is expected to store as the record's key.
        new FileUploader(activity, results::add).setCounts(1, 2).setUploadKey("mileage").uploadFile(photo.getPath());
        ApiResponse result = awaitResult();
        assertEquals(FileUploader.uploadTag, result.getRequestCode());
        // The response data is the server id of the stored file record.
        JsonObject file = backend.resource("file").get((Long) result.getData());
        assertEquals(photo.getName(), file.get("name").getAsString());
        // The size 5 matches the five bytes written to the temp file above.
        assertEquals(5, file.get("size").getAsInt());
        assertEquals("mileage", file.get("key").getAsString());

        backend.stop();
        // This overload takes the File itself; with the server stopped, the callback still gets
        // one response, carrying an ApiException.
        new FileUploader(activity, results::add).uploadFile(photo);
        assertTrue(awaitResult().getData() instanceof ApiException);
    }

    @Test
    public void buildsTheInstituteMenuFromTheUsersPermissions() {
        // Without any stored permissions, the builder returns no entries.
        assertTrue(InstituteMenuBuilder.getMenuItems(activity, 5L).isEmpty());
        activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putStringSet("permissions", Set.of("UPDATE_INSTITUTE_IMAGE_AND_LOCATION")).commit();
        List<ProfileMenuItem> items = InstituteMenuBuilder.getMenuItems(activity, 5L);
        assertEquals(1, items.size());
        assertEquals(R.id.dest_update_location_and_image, items.get(0).getActionId());
        // The id passed to the builder is carried to the destination in the arguments under ID.
        assertEquals(5L, items.get(0).getArguments().getLong("ID"));
    }
}
