/*
 * Runs the background workers and the push message service inside Robolectric and checks the
 * notifications, stored data and backend records they produce. Each test starts a fresh backend
 * and points the retrofit provider at it through a system property, which tearDown clears again.
 * Workers are built by hand with throwaway WorkerParameters, and their doWork is called on the
 * test thread. The messaging service is created through Robolectric and fed RemoteMessages built
 * in the test. Shared preferences and the user session carry state between a run and the
 * assertions, such as the last known app version and the time of the last notice tap.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import backend.Backend;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.fcm.MyFirebaseMessagingService;
import com.dalveno.generic.workmanager.AppUpdateWorker;
import com.dalveno.generic.workmanager.NoticeWorker;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

import utils.PreferenceUtils;

/** The background checks for a newer app and for new notices, and the push messages, as the system runs them. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundAndPushTest {

    private Backend backend;
    private Application context;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // Points the app's requests at this backend through the provider's system property, which
        // tearDown clears again.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Builds minimal WorkerParameters with a random id, empty input, no tags and a single-thread
     * executor, leaving the other dependencies null because doWork is called directly.
     */
    private static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(), null, 0,
                Executors.newSingleThreadExecutor(), null, null, null, null);
    }

    @Test
    public void schedulesTheBackgroundChecks() throws Exception {
        WorkManager workManager = WorkManager.getInstance(context);
        // No test code enqueues these works, so both unique names must already be ENQUEUED by
        // application start-up.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("notice_poll").get().get(0).getState());
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("app_update_check").get().get(0).getState());
    }

    @Test
    public void notifiesOnceOfANewerAppVersion() throws Exception {
        // The server holds a newer version than the saved organization, and the session's
        // organization id points the worker at that record.
        JsonObject organization = new JsonObject();
        organization.addProperty("androidAppVersion", "2.33.1");
        long id = backend.resource("organization").add(organization);
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putString("organization_id", String.valueOf(id)).commit();
        OrganizationDTO saved = new OrganizationDTO();
        saved.setAndroidAppVersion("2.33.0");
        UserSession.saveOrganization(context, saved);

        // A successful run posts one Check Update notification and replaces the saved
        // organization's version with the server's.
        assertTrue(new AppUpdateWorker(context, parameters()).doWork() instanceof ListenableWorker.Result.Success);
        SettingsFragmentTest.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Check Update", shadowOf(notice).getContentTitle().toString());
        assertEquals("2.33.1", UserSession.getOrganization(context).getAndroidAppVersion());

        // the same version on the next run: no second notice
        new AppUpdateWorker(context, parameters()).doWork();
        // The second run works asynchronously, so the sleep and the wait on the thrown flag come
        // before the single notification is counted.
        Thread.sleep(300);
        SettingsFragmentTest.await(() -> PreferenceUtils.getBoolean(context, "PREF_IS_NOTIFICATION_THROWN", false));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void notifiesOfANewNoticeOpeningTheNoticeList() throws Exception {
        // The notice is active and its date range spans the present, so the worker treats it as
        // current.
        JsonObject notice = new JsonObject();
        notice.addProperty("title", "Holiday");
        notice.addProperty("active", true);
        notice.addProperty("fromDate", "2020-01-01T00:00:00");
        notice.addProperty("toDate", "2099-12-31T23:59:59");
        backend.resource("noticeBoard").add(notice);
        new NoticeWorker(context, parameters()).doWork();
        SettingsFragmentTest.await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertTrue(PreferenceUtils.getBoolean(context, "notice_shown", false));
        // The notice is posted under id 1001, and its tap intent carries a navigation deep-link
        // flag that marks the open as coming from the notice notification.
        Notification shown = shadowOf(notifications).getNotification(1001);
        assertEquals(context.getString(R.string.new_notice_available_notification), shadowOf(shown).getContentText().toString());
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(open.getExtras().getBundle("android-support-nav:controller:deepLinkExtras")
                .getBoolean("clicked_from_notice_notification"));

        // a tap on the notice a minute ago holds the next one back
        notifications.cancelAll();
        // Records a tap from 60000 ms earlier; the worker finishes in the background, so the sleep
        // and the looper idle come before the check that nothing was posted.
        PreferenceUtils.putLong(context, "notice_notification_click_timestamp", System.currentTimeMillis() - 60000);
        new NoticeWorker(context, parameters()).doWork();
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void keepsAndShowsAPushMessage() throws Exception {
        // The Title, Body and Type data keys fill the notification; the message is also stored in
        // the notification table, and the menu_show_notification preference is set.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("device")
                .addData("Title", "Order approved").addData("Body", "Order 12 was approved").addData("Type", "ORDER").build());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Order approved", shadowOf(shown).getContentTitle().toString());
        assertEquals("Order 12 was approved", shadowOf(shown).getContentText().toString());
        try (Cursor kept = DalveNoApplication.getInstance().getDatabase().getReadableDatabase()
                .rawQuery("SELECT title, body FROM notification", null)) {
            assertTrue(kept.moveToFirst());
            assertEquals("Order approved", kept.getString(0));
        }
        assertTrue(PreferenceUtils.getBoolean(context, "menu_show_notification", false));

        // a notice's push opens that notice
        service.onMessageReceived(new RemoteMessage.Builder("device")
                .addData("Title", "Holiday").addData("Body", "Closed on Friday").addData("Type", "NOTICE").addData("Id", "5").build());
        Notification notice = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "Holiday".equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().get();
        // The tap opens a stack of intents whose last one carries, in its deep-link extras, a
        // NoticeBoardDTO with the id taken from the Id data key.
        Intent[] stack = shadowOf(notice.contentIntent).getSavedIntents();
        Intent open = stack[stack.length - 1];
        NoticeBoardDTO opened = (NoticeBoardDTO) open.getExtras()
                .getBundle("android-support-nav:controller:deepLinkExtras").getSerializable("notice");
        assertEquals(Long.valueOf(5), opened.getId());
    }

    @Test
    public void keepsTheOrganizationAnAppUpdatePushCarries() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // An APP_UPDATE push carries the organization as a JSON payload with capitalised keys; the
        // session may hold it only after the call returns, hence the wait below.
        service.onMessageReceived(new RemoteMessage.Builder("device")
                .addData("Title", "Update").addData("Body", "A new version is out").addData("Type", "APP_UPDATE")
                .addData("Payload", "{\"Id\": 3, \"OrganizationName\": \"Acme\", \"OrganizationCode\": \"AC\","
                        + " \"AndroidAppVersion\": \"2.40.0\", \"AndroidAppUrl\": \"http://example.invalid/app.apk\","
                        + " \"MinimumAndroidAppVersion\": \"2.30.0\"}")
                .build());
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        SettingsFragmentTest.await(() -> UserSession.getOrganization(context) != null);
        assertEquals("2.40.0", UserSession.getOrganization(context).getAndroidAppVersion());
        assertEquals("http://example.invalid/app.apk", UserSession.getOrganization(context).getAndroidAppUrl());
    }

    @Test
    public void registersANewPushTokenForTheSignedInUser() throws Exception {
        // The new token is registered for the user saved in the session, and the stored record
        // links the token to that user's id.
        UserDTO me = new UserDTO();
        me.setId(1L);
        UserSession.saveUser(context, me);
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-abc");
        SettingsFragmentTest.await(() -> backend.resource("userFirebaseInfo").find(new JsonObject()).size() == 1);
        JsonObject kept = backend.resource("userFirebaseInfo").find(new JsonObject()).get(0);
        assertEquals("token-abc", kept.get("token").getAsString());
        assertEquals(1, kept.getAsJsonObject("user").get("id").getAsInt());
    }
}
