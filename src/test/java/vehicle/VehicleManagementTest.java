/*
 * Tests the vehicle management screen against a Backend created here rather than inherited. The
 * backend's URL is passed to RetrofitProvider through a system property before HomeActivity is
 * built. Three userVehicle records are seeded, one approved and active and two waiting, and the
 * approval permission is granted. The list helper navigates to the screen, switches its ViewPager2
 * page, takes the RecyclerView of whichever child fragment is resumed and polls until the expected
 * row count appears. Page 0 holds the active vehicles and page 1 the waiting ones. tearDown stops
 * the backend and clears the property so later tests do not use this server.
 */
package vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

/** Vehicle requests: the active ones and those waiting for approval, approved or rejected. */
@RunWith(RobolectricTestRunner.class)
public class VehicleManagementTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // The property is set before the activity is built, so any client created during setup
        // already points at this backend.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        vehicle("{registrationNumber:'DHA-1', vehicleType:'Car', userName:'Rina Das', isApproved:true, active:true}");
        // The records are numbered in the order they are added, so this waiting vehicle becomes id
        // 2 and the next becomes id 3. The approve and reject checks read those ids.
        vehicle("{registrationNumber:'DHA-2', vehicleType:'Motorcycle', userName:'Sumon Roy', isApproved:null}");
        vehicle("{registrationNumber:'DHA-3', vehicleType:'Bicycle', userName:'Sumon Roy', isApproved:null}");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The permission is saved before any navigation, so the approve and reject buttons are
        // shown on the waiting page.
        UserSession.savePermissions(activity, Set.of("APPROVE_USER_VEHICLE"));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    private void vehicle(String json) {
        // Gson's JsonParser parses leniently, so the unquoted keys and single-quoted values in the
        // seed strings are accepted.
        backend.resource("userVehicle").add(JsonParser.parseString(json).getAsJsonObject());
    }

    private RecyclerView list(int page) throws InterruptedException {
        activity.getNavController().navigate(R.id.dest_vehicle_management);
        // Idling finishes the navigation, so the primary navigation fragment is the vehicle
        // management screen.
        ShadowLooper.idleMainLooper();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ((ViewPager2) screen.requireView().findViewById(R.id.viewPager)).setCurrentItem(page, false);
        // The page switch does not animate, and idling lets the pager create and resume that
        // page's fragment.
        ShadowLooper.idleMainLooper();
        RecyclerView list = null;
        // The pager may hold fragments for other pages. Only the resumed one is on screen. If none
        // is resumed, list stays null and awaitRows fails.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) list = f.requireView().findViewById(R.id.recyclerView);
        }
        // Page 0 expects the one active vehicle, and any other page expects the two waiting ones.
        return awaitRows(list, page == 0 ? 1 : 2);
    }

    private RecyclerView awaitRows(RecyclerView list, int rows) throws InterruptedException {
        // Polls up to 300 times, 10 ms apart, so about three seconds in all. Each pass idles the
        // main looper so replies from the backend can update the adapter, and the loop stops as
        // soon as the count matches.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the loop ran out, this assertion reports the count actually reached.
        assertEquals(rows, list.getAdapter().getItemCount());
        // An exact 720 by 1280 measure and layout binds the visible rows, so getChildAt returns
        // them.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void showsTheActiveVehiclesWithoutActions() throws Exception {
        RecyclerView list = list(0);
        View row = list.getChildAt(0);
        assertEquals("DHA-1", ((TextView) row.findViewById(R.id.tvRegistrationNumber)).getText().toString());
        assertEquals("Active", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // Active vehicles are listed without the approve action.
        assertEquals(View.GONE, row.findViewById(R.id.approveButton).getVisibility());
    }

    @Test
    public void approvesAndRejectsTheRequestsWaitingForApproval() throws Exception {
        RecyclerView list = list(1);
        assertEquals("PENDING", ((TextView) list.getChildAt(0).findViewById(R.id.tvStatus)).getText().toString());
        // Approving the first waiting row, vehicle 2, should drop it from this list, leaving one
        // row.
        list.getChildAt(0).findViewById(R.id.approveButton).performClick();
        awaitRows(list, 1);
        JsonObject approved = backend.resource("userVehicle").get(2);
        assertTrue(approved.get("isApproved").getAsBoolean());
        // Approval is expected to set both isApproved and active on the stored record.
        assertTrue(approved.get("active").getAsBoolean());

        // After the approval, the only row left is vehicle 3. Rejecting it empties the list and
        // stores isApproved as false.
        list.getChildAt(0).findViewById(R.id.rejectButton).performClick();
        awaitRows(list, 0);
        assertEquals(false, backend.resource("userVehicle").get(3).get("isApproved").getAsBoolean());
    }
}
