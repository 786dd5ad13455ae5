/*
 * Covers the notice board list, details, has-update check and error path against a fresh Backend
 * per test. The setup, teardown and awaitResult follow the same pattern as the other service
 * tests. The notice helper seeds records with date windows that are either far into the future or
 * long past, so whether a notice counts as current does not depend on the day the test runs.
 */
package notice.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeBoardServicesTest {

    private Backend backend;
    private HomeActivity activity;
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
     * Stores a noticeBoard record whose image name comes from its title, for example "second"
     * becomes "second.png", and returns the id the backend assigns to it.
     */
    private long notice(String title, boolean active, String from, String to) {
        JsonObject notice = new JsonObject();
        notice.addProperty("title", title);
        notice.addProperty("image", title + ".png");
        notice.addProperty("active", active);
        notice.addProperty("fromDate", from);
        notice.addProperty("toDate", to);
        return backend.resource("noticeBoard").add(notice);
    }

    private ApiResponse awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    @Test
    public void listsTheActiveNoticesOfToday() throws Exception {
        // Of the three records, only this one is both active and inside its date window. The
        // inactive one fails on the flag alone, and the expired one fails on its end date alone,
        // so the expected count of one shows that both checks apply.
        long current = notice("current", true, "2020-01-01T00:00:00", "2099-12-31T23:59:59");
        notice("inactive", false, "2020-01-01T00:00:00", "2099-12-31T23:59:59");
        notice("expired", true, "2020-01-01T00:00:00", "2020-12-31T23:59:59");
        new NoticeBoardList(activity, results::add).request();
        ApiResponse result = awaitResult();
        assertEquals(NoticeBoardList.requestTag, result.getRequestCode());
        List<?> list = (List<?>) result.getData();
        assertEquals(1, list.size());
        // getId returns a Long, so the expected value is boxed before comparing.
        assertEquals(Long.valueOf(current), ((NoticeBoardDTO) list.get(0)).getId());
    }

    @Test
    public void fetchesANoticeByItsId() throws Exception {
        notice("first", true, "2020-01-01T00:00:00", "2099-12-31T23:59:59");
        // A second record means the lookup must find the notice by id, not just return the first
        // one stored.
        long second = notice("second", true, "2020-01-01T00:00:00", "2099-12-31T23:59:59");
        new NoticeBoardDetails(activity, results::add).fetchNoticeBoard(second);
        ApiResponse result = awaitResult();
        assertEquals(NoticeBoardDetails.requestTag, result.getRequestCode());
        NoticeBoardDTO notice = (NoticeBoardDTO) result.getData();
        assertEquals(Long.valueOf(second), notice.getId());
        assertEquals("second.png", notice.getImage());
    }

    @Test
    public void hasAnUpdateUntilTheNewNoticeIsOpened() throws Exception {
        long id = notice("new", true, "2020-01-01T00:00:00", "2099-12-31T23:59:59");
        new NoticeBoardHasUpdate(activity, results::add).request();
        // Right after a notice is added, the check reports an update.
        assertEquals(Boolean.TRUE, awaitResult().getData());
        new NoticeBoardDetails(activity, results::add).fetchNoticeBoard(id);
        // The reply is discarded but still awaited, so the details fetch finishes and the results
        // list is empty before the second check.
        awaitResult();
        new NoticeBoardHasUpdate(activity, results::add).request();
        ApiResponse result = awaitResult();
        assertEquals(NoticeBoardHasUpdate.requestTag, result.getRequestCode());
        // Once the notice's details have been fetched, the same check reports no update.
        assertEquals(Boolean.FALSE, result.getData());
    }

    @Test
    public void aReplyWithoutDataEndsInAnApiException() throws Exception {
        // The backend is empty, so id 99 gets a reply with no data. The test expects both an
        // ApiException for the callback and an alert dialog showing the server's message.
        new NoticeBoardDetails(activity, results::add).fetchNoticeBoard(99L);
        ApiResponse result = awaitResult();
        assertEquals(NoticeBoardDetails.requestTag, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No record with id 99", shadowOf(dialog).getMessage().toString());
    }
}
