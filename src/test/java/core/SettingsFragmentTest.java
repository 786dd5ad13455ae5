/*
 * Opens the settings screen through the home activity's menu, as a user would, and checks its
 * status text, server check, version check and log upload against a local Backend. The static
 * await helper is also used by CoreScreensTest: it polls a condition while draining the main
 * looper. openFromMenu finds a menu entry by its visible title and clicks the row holding it.
 * openSettings must run before text() or any other screen lookup, because it sets the screen field
 * from the navigation host's current fragment. Dialog outcomes are read through
 * latestDialogMessage, which yields an empty string unless a showing AlertDialog exists.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import backend.Backend;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.settings.SettingsFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.repository.LogRepository;
import logging.Logger;

/** The settings screen, opened from the home menu: device status, server check, version check, log upload. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Root view of the shown SettingsFragment; null until openSettings runs.
     */
    private View screen;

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
     * Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each round
     * so results posted to it reach the views. The final assertion fails the test if the condition
     * never became true.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Taps the home menu entry with this title, as the user does. */
    static void openFromMenu(HomeActivity activity, int titleRes) {
        // Idling first lets pending main-thread work run, so the menu is in place before it is
        // searched.
        ShadowLooper.idleMainLooper();
        // The search starts at the navigation host's view, so only the shown destination's views
        // are matched.
        View entry = find(activity.findViewById(R.id.my_nav_host_fragment), activity.getString(titleRes));
        assertNotNull(entry);
        ((View) entry.getParent()).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void openSettings() {
        openFromMenu(activity, R.string.settings_title);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        // The primary navigation fragment is the destination currently shown, and the menu tap
        // must have made it SettingsFragment.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof SettingsFragment);
        screen = shown.getView();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // A non-alert or dismissed dialog yields "" rather than throwing, so await conditions that
        // use it simply keep waiting.
        return dialog instanceof AlertDialog && dialog.isShowing()
                ? String.valueOf(shadowOf((AlertDialog) dialog).getMessage()) : "";
    }

    @Test
    public void showsTheDeviceAndAppStatus() {
        LocationManager location = (LocationManager) activity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before the screen opens, so the status line reads the off state.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openSettings();
        assertEquals("Field Force version 1.0", text(R.id.copyrightText));
        assertEquals("GPS: Off", text(R.id.gpsText));
        // The Wi-Fi state depends on the environment, so only the label prefix is checked.
        assertTrue(text(R.id.wifiText).startsWith("Wi-Fi: "));
        assertEquals("Last sync: ", text(R.id.lastSyncText));
    }

    @Test
    public void testsTheServerConnection() throws Exception {
        openSettings();
        screen.findViewById(R.id.checkInternetButton).performClick();
        await(() -> latestDialogMessage().equals(activity.getString(R.string.settings_internet_success)));

        backend.stop();
        screen.findViewById(R.id.checkInternetButton).performClick();
        // With the server stopped, the message becomes the cannot-connect text followed by ": "
        // and a detail that is not checked.
        await(() -> latestDialogMessage().startsWith(activity.getString(R.string.settings_internet_cant_connect) + ": "));
    }

    @Test
    public void checksTheAppVersionAndOffersTheUpdate() throws Exception {
        JsonObject organization = new JsonObject();
        organization.addProperty("name", "Acme");
        organization.addProperty("androidAppVersion", "2.40.0");
        organization.addProperty("androidAppUrl", "http://example.invalid/app.apk");
        long id = backend.resource("organization").add(organization);
        // The organization id in the session points the version check at the record just added;
        // commit() makes it readable at once.
        activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("organization_id", String.valueOf(id)).commit();
        openSettings();
        View update = screen.findViewById(R.id.updateButton);
        // The update button stays hidden until a check finds a version to offer.
        assertEquals(View.GONE, update.getVisibility());
        screen.findViewById(R.id.checkVersionButton).performClick();
        await(() -> update.getVisibility() == View.VISIBLE);
        // Once an update is offered, the check button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.checkVersionButton).getVisibility());
        // The check also saves the fetched organization into the session, so its version is
        // readable afterwards.
        assertEquals("2.40.0", UserSession.getOrganization(activity).getAndroidAppVersion());

        update.performClick();
        // Tapping update opens the organization's app URL with ACTION_VIEW.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://example.invalid/app.apk", started.getDataString());
    }

    @Test
    public void saysSoWhenNoNewerVersionExists() throws Exception {
        JsonObject organization = new JsonObject();
        // A version the screen does not treat as newer, so it shows a toast saying so and keeps
        // the update button hidden.
        organization.addProperty("androidAppVersion", "2.32.4");
        long id = backend.resource("organization").add(organization);
        activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("organization_id", String.valueOf(id)).commit();
        openSettings();
        screen.findViewById(R.id.checkVersionButton).performClick();
        await(() -> activity.getString(R.string.settings_no_update_message).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.updateButton).getVisibility());
    }

    @Test
    public void uploadsTheStoredLogsInBatches() throws Exception {
        openSettings();
        screen.findViewById(R.id.uploadLogButton).performClick();
        // With an empty local log store, the upload reports that there is no log instead of
        // calling the server.
        await(() -> latestDialogMessage().equals(activity.getString(R.string.settings_no_log)));

        // Two entries, the first built from a format string and its argument.
        Logger.log("order %d saved", 12);
        Logger.log("sync finished");
        screen.findViewById(R.id.uploadLogButton).performClick();
        await(() -> latestDialogMessage().equals(activity.getString(R.string.settings_log_upload_successful)));
        JsonObject none = new JsonObject();
        // An empty filter object matches every stored record, so both entries reached the server.
        assertEquals(2, backend.resource("log").find(none).size());
        // The stored message is the formatted text, with the argument 12 filled in.
        assertEquals("order 12 saved", backend.resource("log").find(none).get(0).get("message").getAsString());
        LogRepository logs = LogRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
        // After a successful upload, reading up to 100 entries from offset 0 finds none left in
        // the local store.
        assertTrue(logs.getLogs(100, 0).isEmpty());
    }

    @Test
    public void aFailedLogUploadDoesNotSaySucceeded() throws Exception {
        openSettings();
        Logger.log("order %d saved", 12);
        backend.stop();
        screen.findViewById(R.id.uploadLogButton).performClick();
        // Taken right after the click, so the latest dialog at this moment is the upload's
        // progress dialog.
        Dialog progress = ShadowAlertDialog.getLatestDialog();
        await(() -> !progress.isShowing());
        // The failure path may leave any message, including none, but never the success text.
        assertNotEquals(activity.getString(R.string.settings_log_upload_successful), latestDialogMessage());
    }
}
