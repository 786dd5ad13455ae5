/*
 * Checks the update-attendance-location screen in HomeActivity against a Backend started for each
 * test. Without a position, submitting only shows a validation toast. With one set on the screen's
 * AttendanceLocationViewModel, submitting stores it on user 1 and then reloads that user into the
 * session. The session starts with only id 1, while the backend record also has a name and
 * designation. Their appearance in UserSession therefore shows the record was fetched again.
 */
package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import backend.Backend;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import viewmodel.AttendanceLocationViewModel;

/** Set my attendance location: the latest position is sent, then my record is fetched again. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAttendanceLocationFragmentTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        backend.resource("user").add(JsonParser.parseString("{name:'Rina Das', designation:'Area manager'}").getAsJsonObject());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserDTO me = new UserDTO();
        // Only the id is set, so the name and designation can reach the session only through the
        // refetch.
        me.setId(1L);
        UserSession.saveUser(activity, me);
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    @Test
    public void sendsTheLatestPositionOnlyOnceThereIsOne() throws Exception {
        activity.getNavController().navigate(R.id.dest_update_attendance_location);
        ShadowLooper.idleMainLooper();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // No position has been set yet, so this submit only raises the validation toast.
        screen.requireView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.user_attendance_location_validation), ShadowToast.getTextOfLatestToast());

        // the position a location fix leaves in the screen's view model
        AttendanceLocationViewModel fix = new ViewModelProvider(screen).get(AttendanceLocationViewModel.class);
        // Setting the values straight on the view model bypasses any location provider.
        fix.setLatitude(23.7806);
        fix.setLongitude(90.4193);
        screen.requireView().findViewById(R.id.btnSubmit).performClick();
        // The session name changing marks the end of the refetch; the loop gives up after about 3
        // s of 10 ms rounds.
        for (int i = 0; i < 300 && !"Rina Das".equals(UserSession.getName(activity)); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(23.7806, backend.resource("user").get(1).get("attendanceLatitude").getAsDouble(), 0);
        assertEquals(90.4193, backend.resource("user").get(1).get("attendanceLongitude").getAsDouble(), 0);
        assertEquals("Area manager", UserSession.getDesignation(activity));
        // Once the refetch is done, the latest alert dialog is the success reply.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.submit_successful), shadowOf(done).getMessage().toString());
    }
}
