package com.dalveno.generic.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The attendance list and details screens, opened from the home menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceScreensTest extends VisitsTestSupport {

    @Before
    public void seed() {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim', 'code': 'RSM-1'}"));
        backend.resource("attendance").add(json("{'createdBy': {'id': 1, 'name': 'Rahim'}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'shift': {'id': 1, 'name': 'Morning'}, 'isApproved': true}"));
        backend.resource("attendance").add(json("{'createdBy': {'id': 7, 'name': 'Karim'}, 'attendanceType': 'IN', 'attendanceTime': '" + TODAY + "', 'shift': {'id': 1, 'name': 'Morning'}, 'latitude': 23.8, 'longitude': 90.4, 'isApproved': null}"));
        signInAs(1);
    }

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
        assertTrue(texts(list(screen)).get(0).startsWith("Rahim\nIN "));
        assertTrue(texts(list(screen)).get(0).contains("Morning"));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.tvEmpty).getVisibility());
    }

    @Test
    public void aUsersAttendanceIsOpenedAndApproved() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_users_attendance);
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(texts(list(screen)).get(0).startsWith("Karim"));
        assertTrue(texts(list(screen)).get(0).endsWith("Pending"));

        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof AttendanceDetailsFragment);
        assertTrue(texts(details.getView()).get(0).startsWith("Karim"));

        details.getView().findViewById(R.id.approveButton).performClick();
        await(() -> !backend.resource("attendance").get(2).get("isApproved").isJsonNull());
        assertTrue(backend.resource("attendance").get(2).get("isApproved").getAsBoolean());
        await(() -> activity.getString(R.string.attendance_approve_successful).equals(lastMessage()));
    }

    @Test
    public void anEmptyListShowsItsText() throws Exception {
        signInAs(9);
        Fragment screen = openFromMenu(R.string.menu_my_attendance);
        await(() -> screen.getView().findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
    }
}
