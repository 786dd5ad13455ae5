/*
 * Drives the notice board list and details screens of HomeActivity under Robolectric against a
 * Backend set as the Retrofit server URL. Notices are stored as active with a start in the past
 * and a chosen end, so an end in the past keeps a notice off the list. Tests navigate by
 * destination id and wait with an await that fails on timeout. They read row texts after a forced
 * layout, covering toolbar search, opening a notice, marking it seen on the server and opening its
 * image.
 */
package com.dalveno.generic.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import backend.Backend;
import image.viewer.ImageViewerDialog;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A device starts the app's content providers with it, Robolectric on first use: start
        // Picasso's, which hands Picasso its context.
        activity.getContentResolver().acquireContentProviderClient("com.dalveno.seliconPlus.robiSfaPlus.com.squareup.picasso").close();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Builds an active notice whose image path is derived from the title, so the image test can
     * predict it, and returns the id the backend assigns.
     */
    private long notice(String title, String announcement, String to) {
        JsonObject notice = new JsonObject();
        notice.addProperty("title", title);
        notice.addProperty("announcement", announcement);
        notice.addProperty("active", true);
        notice.addProperty("fromDate", "2020-01-01T00:00:00");
        notice.addProperty("toDate", to);
        notice.addProperty("image", "files/" + title + ".png");
        return backend.resource("noticeBoard").add(notice);
    }

    /**
     * Polls up to 500 times with 10 ms sleeps and main-looper idling, then asserts the condition,
     * so a timeout fails the test here rather than in the caller.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The primary navigation fragment of the nav host, that is, the screen now shown.
     */
    private Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts of each row the list shows. */
    private static List<String> rows(RecyclerView list) {
        // Measuring and laying out at exactly 720 by 1280 makes the RecyclerView create its
        // visible rows. Each row is read as its first two children, title then announcement, which
        // must be TextViews.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " | " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    @Test
    public void listsTodaysNoticesAndSearchesThem() throws Exception {
        notice("Quarterly targets", "The targets are out.", "2099-12-31T23:59:59");
        notice("Holiday", "The depot is closed on Friday.", "2099-12-31T23:59:59");
        // Its end lies in the past, so only two of the three notices are listed.
        notice("Old", "Gone.", "2020-12-31T23:59:59");
        activity.getNavController().navigate(R.id.dest_notice_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().getView().findViewById(R.id.rvNoticeList);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Rows keep the order in which the notices were stored.
        assertEquals(List.of("Quarterly targets | The targets are out.", "Holiday | The depot is closed on Friday."), rows(list));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The term appears only in the second notice's announcement, so a match shows that search
        // covers announcement text and filters without a submit.
        search.setQuery("depot", false);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of("Holiday | The depot is closed on Friday."), rows(list));
    }

    @Test
    public void opensANoticeFromTheListAndMarksItSeen() throws Exception {
        long id = notice("Holiday", "The depot is closed on Friday.", "2099-12-31T23:59:59");
        activity.getNavController().navigate(R.id.dest_notice_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().getView().findViewById(R.id.rvNoticeList);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Called only for its layout, so that the row exists to be clicked.
        rows(list);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.dest_notice_details, activity.getNavController().getCurrentDestination().getId());
        // Opening the notice must set seen on the stored record; comparing with
        // JsonPrimitive(true) passes only for a boolean true.
        await(() -> new JsonPrimitive(true).equals(backend.resource("noticeBoard").get(id).get("seen")));
        View screen = shown().getView();
        await(() -> "Holiday".contentEquals(((TextView) screen.findViewById(R.id.tvTitle)).getText()));
        assertEquals("The depot is closed on Friday.", ((TextView) screen.findViewById(R.id.tvAnnouncement)).getText().toString());

        // Tapping the image opens ImageViewerDialog on the activity's fragment manager, tagged
        // image_viewer, with the stored path as its image_path argument.
        screen.findViewById(R.id.ivNoticeImage).performClick();
        ShadowLooper.idleMainLooper();
        ImageViewerDialog viewer = (ImageViewerDialog) activity.getSupportFragmentManager().findFragmentByTag("image_viewer");
        assertEquals("files/Holiday.png", viewer.getArguments().getString("image_path"));
    }
}
