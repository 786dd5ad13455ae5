/*
 * Tests the attendance screens reached from the home menu under Robolectric: the own and users'
 * attendance lists, approval on the details screen, giving an IN or OUT with a location and a
 * note, and today's chart. Before each test, seed stores two IN records for today and signs in as
 * user 1, so the own list and the users' list each show one row. Giving attendance needs a
 * location in AttendanceAddViewModel. The tests either set that location on the view model or feed
 * fixes through the fragment's private location callback. They then confirm a comment dialog and
 * read the sent record back from the backend and from the local attendance_log table.
 */
package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import viewmodels.AttendanceAddViewModel;

/** The attendance list and details screens, opened from the home menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceScreensTest extends VisitsTestSupport {

    @Before
    public void seed() {
        // User 1's own record is approved. User 7's record has a null isApproved, which the users'
        // list shows as Pending and which approval later turns to true.
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim', 'code': 'RSM-1'}"));
        backend.resource("attendance").add(json("{'createdBy': {'id': 1, 'name': 'Rahim'}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'shift': {'id': 1, 'name': 'Morning'}, 'isApproved': true}"));
        backend.resource("attendance").add(json("{'createdBy': {'id': 7, 'name': 'Karim'}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'shift': {'id': 1, 'name': 'Morning'}, 'latitude': 23.8, 'longitude': 90.4, 'isApproved': null}"));
        signInAs(1);
    }

    /**
     * Lays the list out again on each call so its rows exist before texts or getChildAt read them.
     * The 0 specs are UNSPECIFIED.
     */
    private RecyclerView list(Fragment screen) {
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void myAttendanceListsOnlyMine() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_my_attendance);
        assertTrue(screen instanceof AttendanceListFragment);
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        // The own row starts with the creator's name and the IN type and includes the shift's
        // name.
        assertTrue(texts(list(screen)).get(0).startsWith("Rahim\nIN "));
        assertTrue(texts(list(screen)).get(0).contains("Morning"));
        // tvEmpty stays hidden while the list has a row.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void aUsersAttendanceIsOpenedAndApproved() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_users_attendance);
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        // Only the other user's record is listed here, not the signed-in user's own.
        assertTrue(texts(list(screen)).get(0).startsWith("Karim"));
        assertTrue(texts(list(screen)).get(0).endsWith("Pending"));

        // Idling runs the fragment transaction started by the click, so shown() returns the
        // details screen.
        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof AttendanceDetailsFragment);
        assertTrue(texts(details.getView()).get(0).startsWith("Karim"));

        details.getView().findViewById(R.id.approveButton).performClick();
        // get(2) is the second seeded record. Its isApproved goes from JSON null to true.
        await(() -> !backend.resource("attendance").get(2).get("isApproved").isJsonNull());
        assertTrue(backend.resource("attendance").get(2).get("isApproved").getAsBoolean());
        // The success string is expected as the last message once the stored change has been made.
        await(() -> activity.getString(R.string.attendance_approve_successful).equals(lastMessage()));
    }

    @Test
    public void anEmptyListShowsItsText() throws Exception {
        // No record was seeded for user 9, so the own list is empty and tvEmpty becomes visible.
        signInAs(9);
        Fragment screen = openFromMenu(R.string.menu_my_attendance);
        await(() -> screen.getView().findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anInIsGivenInTheOnlyShiftWithTheLocationAndANote() throws Exception {
        // A single active shift, which the screen is expected to list and check by default.
        backend.resource("shift").add(json("{'id': 5, 'name': 'Evening', 'active': true}"));
        Fragment screen = openFromMenu(R.string.menu_give_attendance);
        assertTrue(screen instanceof AttendanceAddFragment);
        RadioGroup shifts = screen.getView().findViewById(R.id.shiftGroup);
        await(() -> shifts.getChildCount() == 1);
        assertEquals("Evening", ((RadioButton) shifts.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) shifts.getChildAt(0)).isChecked());

        // the fix the location updates leave in the screen's view model
        AttendanceAddViewModel form = new ViewModelProvider(screen).get(AttendanceAddViewModel.class);
        // A ViewModelProvider on the screen returns the view model stored for that fragment. The
        // location time is stamped with the current elapsed time.
        form.setLatitude(23.78);
        form.setLongitude(90.41);
        form.setLocationTime(SystemClock.elapsedRealtime());
        // IN opens a comment dialog, and its positive button sends the record with the typed note.
        screen.getView().findViewById(R.id.inButton).performClick();
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(comment.getWindow().getDecorView()).setText("At the office");
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The note appears only in this test's record, so finding by note picks out the new
        // record.
        await(() -> backend.resource("attendance").find(json("{'note': 'At the office'}")).size() == 1);
        JsonObject sent = backend.resource("attendance").find(json("{'note': 'At the office'}")).get(0);
        assertEquals("IN", sent.get("attendanceType").getAsString());
        assertEquals(5, sent.getAsJsonObject("shift").get("id").getAsInt());
        assertEquals(23.78, sent.get("latitude").getAsDouble(), 0);
        // createdBy is the signed-in user 1.
        assertEquals(1, sent.getAsJsonObject("createdBy").get("id").getAsInt());
        // The add screen is expected to close after a successful send.
        await(() -> !(shown() instanceof AttendanceAddFragment));
        // The send is also written to the local attendance_log table, whose row holds the shift's
        // name rather than its id.
        try (Cursor log = DalveNoApplication.getInstance().getDatabase().getReadableDatabase()
                .rawQuery("SELECT attendance_type, shift FROM attendance_log", null)) {
            assertTrue(log.moveToFirst());
            assertEquals("IN", log.getString(0));
            assertEquals("Evening", log.getString(1));
        }
    }

    @Test
    public void anInIsGivenWithAFreshFixAfterLongOnTheScreen() throws Exception {
        // Grants fine location, so the screen's location handling runs without a permission
        // denial.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        backend.resource("shift").add(json("{'id': 5, 'name': 'Evening', 'active': true}"));
        Fragment screen = openFromMenu(R.string.menu_give_attendance);
        RadioGroup shifts = screen.getView().findViewById(R.id.shiftGroup);
        await(() -> shifts.getChildCount() == 1);

        // The fixes the location client hands over: one on opening, a fresh one three minutes later.
        ((AttendanceAddFragment) screen).onConnected(null);
        // locationCallback is a private field of AttendanceAddFragment, read by reflection so the
        // test can deliver LocationResult objects directly. The string must match the field's
        // name.
        Field callback = AttendanceAddFragment.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(screen)).onLocationResult(LocationResult.create(Arrays.asList(fix(23.70, 90.40))));
        // Advances the shadow clock by three minutes before the second fix. The sent latitude of
        // 23.78 shows that the later fix is the one used.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3));
        ((LocationCallback) callback.get(screen)).onLocationResult(LocationResult.create(Arrays.asList(fix(23.78, 90.41))));

        screen.getView().findViewById(R.id.inButton).performClick();
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(comment.getWindow().getDecorView()).setText("Still here");
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> backend.resource("attendance").find(json("{'note': 'Still here'}")).size() == 1);
        assertEquals(23.78, backend.resource("attendance").find(json("{'note': 'Still here'}")).get(0).get("latitude").getAsDouble(), 0);
    }

    @Test
    public void withoutAnyShiftAnInIsStillGiven() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_give_attendance);
        // With no shift seeded, tvNoShifts is shown and an IN can still be sent.
        await(() -> screen.getView().findViewById(R.id.tvNoShifts).getVisibility() == View.VISIBLE);
        AttendanceAddViewModel form = new ViewModelProvider(screen).get(AttendanceAddViewModel.class);
        form.setLatitude(23.78);
        form.setLongitude(90.41);
        form.setLocationTime(SystemClock.elapsedRealtime());
        screen.getView().findViewById(R.id.inButton).performClick();
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(comment.getWindow().getDecorView()).setText("No shift today");
        comment.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> backend.resource("attendance").find(json("{'note': 'No shift today'}")).size() == 1);
        await(() -> !(shown() instanceof AttendanceAddFragment));
    }

    /**
     * Location from the fused provider with only latitude and longitude set. Its time and accuracy
     * stay at their defaults.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    @Test
    public void withoutALocationNothingIsSent() throws Exception {
        backend.resource("shift").add(json("{'id': 5, 'name': 'Evening', 'active': true}"));
        Fragment screen = openFromMenu(R.string.menu_give_attendance);
        RadioGroup shifts = screen.getView().findViewById(R.id.shiftGroup);
        await(() -> shifts.getChildCount() == 1);
        // OUT is pressed with no location set, and the dialog's negative button is used.
        screen.getView().findViewById(R.id.outButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The location validation toast appears, and the backend still holds only the two seeded
        // records.
        assertEquals(activity.getString(R.string.user_attendance_location_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(2, backend.resource("attendance").find(new JsonObject()).size());
    }

    @Test
    public void myAttendanceTodayIsChartedByKind() throws Exception {
        // Extra LATE record for user 1 today, alongside the approved IN from seed.
        backend.resource("attendance").add(json("{'createdBy': {'id': 1}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'status': 'LATE'}"));
        Fragment screen = openFromMenu(R.string.menu_my_attendance_today);
        assertTrue(screen instanceof attendance2.UserAttendanceReportFragment);
        BarChart chart = screen.getView().findViewById(R.id.chart);
        // chart.getData() stays null until the report's data has been set.
        await(() -> chart.getData() != null);
        List<Float> values = new ArrayList<>();
        for (BarEntry entry : chart.getData().getDataSets().get(0).getEntries()) values.add(entry.getY());
        // present, late, short leave, absent, leave, holiday
        assertEquals(Arrays.asList(1f, 1f, 0f, 0f, 0f, 0f), values);
        // Measures, lays out and draws the chart into a 600 by 300 bitmap. No assertion follows,
        // so this part only checks that rendering does not throw.
        chart.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 600, 300);
        chart.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Depth-first search for the first EditText in the tree, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
