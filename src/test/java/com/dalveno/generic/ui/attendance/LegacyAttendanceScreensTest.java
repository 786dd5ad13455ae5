/*
 * Tests the legacy attendance activities under Robolectric: the day's attended users, one user's
 * records with forward, map and tracking, the monthly report with its year filter, a selfie
 * submission, and the monthly list fragment. Robolectric does not launch activities started by a
 * click, so next() reads the next started intent and builds that activity itself. Filter screens
 * are built from the intent started for result, and their result intent is handed back with
 * receiveResult. Before each test, seed stores one LATE IN record of user 7 for today, signs in as
 * user 1 and saves three permissions.
 */
package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.tracking.TrackingMapActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import app.menu.UserSession;
import helper.AttendancePrefs;

/** The legacy attendance activities, opened from the home menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LegacyAttendanceScreensTest extends VisitsTestSupport {

    @Before
    public void seed() {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim', 'code': 'RSM-1'}"));
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim', 'code': 'MPO-7', 'userRole': {'id': 3, 'name': 'MPO'}}"));
        backend.resource("attendance").add(json("{'createdBy': {'id': 7, 'name': 'Karim'}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'createdAt': '" + TODAY + "', 'latitude': 23.8, 'longitude': 90.4, 'status': 'LATE'}"));
        signInAs(1);
        // Permissions for viewing attended users, forwarding attendance and viewing location.
        UserSession.savePermissions(activity, Set.of("REPORT_VIEW_ATTENDED_USERS", "FORWARD_USER_ATTENDANCE", "VIEW_LOCATION"));
    }

    /** Opens the home menu's entry with this title, which starts an activity, and builds it. */
    private Activity openActivity(int titleRes) {
        // These menu entries start an activity, so the screen is taken from the home activity's
        // next started intent.
        openFromMenu(titleRes);
        return next(activity);
    }

    /**
     * Loads the class named in the intent's component and runs it through setup, which creates,
     * starts and resumes it with that intent. A missing class fails the test as an AssertionError.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return (Activity) Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Measures with UNSPECIFIED specs and lays the list out at 1000 by 4000 so its rows exist.
     */
    private static ListView list(Activity screen, int id) {
        ListView list = screen.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void reviewsAUsersAttendanceOfADayAndForwardsIt() throws Exception {
        Activity option = openActivity(R.string.menu_attendance_option);
        assertTrue(option instanceof AttendanceOptionActivity);
        option.findViewById(R.id.btn_attendance_user_list).performClick();
        Activity users = next(option);
        await(() -> list(users, R.id.list).getCount() == 1);
        assertEquals("Karim", texts(list(users, R.id.list)).get(0));

        // Clicks the first row as position 0, which starts the details activity.
        list(users, R.id.list).performItemClick(list(users, R.id.list).getChildAt(0), 0, 0);
        Activity details = next(users);
        await(() -> list(details, R.id.listView).getCount() == 1);
        List<String> row = texts(list(details, R.id.listView));
        // Each field of the record is its own text, so containsAll checks them in any order.
        assertTrue(row.toString(), row.containsAll(List.of("Karim", "Code: MPO-7", "Type: IN", "Latitude: 23.8", "Status: LATE", "Forward", "Reject")));
        assertTrue(details.findViewById(R.id.btn_attendance_location).isEnabled());

        list(details, R.id.listView).getChildAt(0).findViewById(R.id.btn_forward).performClick();
        // Forwarding is expected to set forwarded to true and leave isApproved null.
        await(() -> "Attendance Forwarded Successfully".equals(lastMessage()));
        JsonObject saved = backend.resource("attendance").get(1);
        assertTrue(saved.get("forwarded").getAsBoolean());
        assertTrue(saved.get("isApproved").isJsonNull());

        // The location and tracking buttons each start an activity, read in turn by next.
        details.findViewById(R.id.btn_attendance_location).performClick();
        Activity map = next(details);
        assertTrue(map instanceof AttendanceMapActivity);
        details.findViewById(R.id.btn_tracking).performClick();
        Activity tracking = next(details);
        assertTrue(tracking instanceof TrackingMapActivity);
        // The summary is a single view, so texts gives one entry once it has been filled.
        await(() -> texts(tracking.findViewById(R.id.tv_tracking_summary)).size() == 1);
        assertTrue(texts(tracking.findViewById(R.id.tv_tracking_summary)).get(0).startsWith("Karim: "));
    }

    @Test
    public void anotherDayFromTheFilterListsItsUsers() throws Exception {
        // Built directly rather than through the menu, so the filter flow can be driven by itself.
        AttendanceListActivity users = Robolectric.buildActivity(AttendanceListActivity.class).setup().get();
        await(() -> list(users, R.id.list).getCount() == 1);
        users.findViewById(R.id.iv_filter).performClick();
        // The intent the filter was started with, reused to build the picker and to match the
        // result.
        Intent filter = shadowOf(users).getNextStartedActivityForResult().intent;
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Puts yesterday as a Calendar under FILTER_DATE. No record exists for that day, so the
        // list empties.
        filter.putExtra("FILTER_DATE", yesterday);
        Activity picker = Robolectric.buildActivity(AttendanceListFilterActivity.class, filter).setup().get();
        picker.findViewById(R.id.btn_done).performClick();
        shadowOf(users).receiveResult(filter, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await(() -> list(users, R.id.list).getCount() == 0);
        // An empty day also shows the common no-data message.
        assertEquals(activity.getString(R.string.common_no_data), lastMessage());
    }

    @Test
    public void aFailedCallOrAnErrorReplyShowsTheError() throws Exception {
        // Record from user 9, who has no user record. The backend's error text is expected to
        // reach the screen as the last message.
        backend.resource("attendance").add(json("{'createdBy': {'id': 9}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "'}"));
        Robolectric.buildActivity(AttendanceListActivity.class).setup();
        await(() -> "No record with id 9".equals(lastMessage()));
        backend.stop();
        Robolectric.buildActivity(AttendanceListActivity.class).setup();
        // With the backend stopped, the connection error names the local address.
        await(() -> lastMessage().contains("127.0.0.1"));
    }

    @Test
    public void monthlyReportListsTheMonthsUsersAndFollowsTheFilter() throws Exception {
        Activity report = openActivity(R.string.menu_attendance_monthly_report);
        // One user row for the current month, so the no-data view is hidden.
        await(() -> ((android.view.ViewGroup) report.findViewById(R.id.ll_attendance_data)).getChildCount() == 1);
        assertEquals(View.GONE, report.findViewById(R.id.ll_attendance_no_data).getVisibility());

        // Menu item 0 starts the filter activity for result.
        shadowOf(report).clickMenuItem(0);
        Intent filter = shadowOf(report).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(AttendanceMonthlyReportFilterActivity.class, filter).setup().get();
        ((Spinner) picker.findViewById(R.id.spinner_year)).setSelection(0);
        // The assertion below shows that year index 0 is the previous year, for which there is no
        // data.
        picker.findViewById(R.id.btn_apply).performClick();
        shadowOf(report).receiveResult(filter, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        await(() -> report.findViewById(R.id.ll_attendance_no_data).getVisibility() == View.VISIBLE);
        assertTrue(texts(report.findViewById(R.id.tv_month_year)).get(0).endsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1)));
    }

    @Test
    public void givesAttendanceWithASelfie() throws Exception {
        Activity screen = openActivity(R.string.menu_user_attendance);
        // Submitting before a photo is taken shows the image validation message.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals(activity.getString(R.string.user_attendance_image_validation), lastMessage());

        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves to
        // something.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(new ComponentName("camera", "camera.Capture"));
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(new ComponentName("camera", "camera.Capture"), capture);
        screen.findViewById(R.id.iv_capture).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Writes a JPEG of 1200 by 900 at quality 90 to the path the screen reads its photo from,
        // before returning RESULT_OK with no data.
        try (FileOutputStream out = new FileOutputStream(AttendancePrefs.getPhotoPath(screen))) {
            Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> activity.getString(R.string.user_attendance_submit_successful).equals(lastMessage()));
        // get(2) is the new record, added after the one seeded record.
        JsonObject given = backend.resource("attendance").get(2);
        // A selfieImage longer than 100 characters shows that the image content was sent.
        assertTrue(given.get("selfieImage").getAsString().length() > 100);
        assertEquals("JPEG", given.get("selfieImageType").getAsString());
        assertEquals(1, given.getAsJsonObject("createdBy").get("id").getAsInt());
    }

    @Test
    public void monthlyListShowsTheDaysAttendance() throws Exception {
        // The monthly list fragment is expected to host AttendanceListFragment in
        // attendance_list_container, and its recyclerView is awaited until it shows today's one
        // record.
        AttendanceMonthlyReportFragment screen = (AttendanceMonthlyReportFragment) openFromMenu(R.string.menu_attendance_monthly_list);
        androidx.fragment.app.Fragment list = screen.getChildFragmentManager().findFragmentById(R.id.attendance_list_container);
        assertTrue(list instanceof AttendanceListFragment);
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }
}
