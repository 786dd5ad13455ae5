/*
 * Exercises the field force screens of HomeActivity and two older activities against a local
 * Backend, which setUp seeds with two roles and four users, one of them inactive. setUp points
 * RetrofitProvider's server url property at the backend before it builds the activity, and
 * tearDown stops the backend and clears the property. Tests navigate, poll the main looper until
 * network results land, then read views. await also lays the list out once the count matches,
 * because RecyclerView children exist only after layout.
 */
package com.dalveno.generic.ui.syvaNor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The field force list, narrowed by the filter dialog's role. */
@RunWith(RobolectricTestRunner.class)
public class SyvaNorListFragmentTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // A fresh Backend per test, stopped in tearDown.
        backend = new Backend(null);
        // Set before the activity is built, so any request the activity starts during setup
        // already uses this url.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        add("userRole", "{name:'Area manager', active:true}");
        add("userRole", "{name:'Field officer', active:true}");
        add("user", "{name:'Rina Das', code:'U-1', active:true, userRole:{id:1, name:'Area manager'}}");
        add("user", "{name:'Sumon Roy', code:'U-2', active:true, userRole:{id:2, name:'Field officer'}}");
        add("user", "{name:'Mita Sen', code:'U-3', active:true, userRole:{id:2, name:'Field officer'}}");
        // The inactive user is seeded so its absence can be checked: every list below expects
        // three rows, not four.
        add("user", "{name:'Left Company', code:'U-4', active:false, userRole:{id:2, name:'Field officer'}}");
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * JsonParser.parseString is lenient, so the unquoted keys and single-quoted strings in these
     * literals parse.
     */
    private void add(String resource, String json) {
        backend.resource(resource).add(JsonParser.parseString(json).getAsJsonObject());
    }

    private static void await(RecyclerView list, int rows) throws InterruptedException {
        // Polls at most 300 times with 10 ms sleeps, about three seconds, idling the main looper
        // each time so results posted back from network threads get delivered; the assertion then
        // reports the real count if it never matched.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() != rows; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(rows, list.getAdapter().getItemCount());
        // Exact 720 by 1280 specs and a matching layout make the RecyclerView attach its rows,
        // which callers then read with getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
    }

    /**
     * The nav host's primary navigation fragment is the destination currently shown, so callers
     * ask again after each navigation.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void listsTheActiveUsersAndFiltersThemByRole() throws Exception {
        activity.getNavController().navigate(R.id.dest_field_force_list);
        ShadowLooper.idleMainLooper();
        Fragment screen = screen();
        RecyclerView list = screen.requireView().findViewById(R.id.rvUsers);
        await(list, 3);
        // Rina Das, the first user seeded, is expected in row 0, with her role name in the same
        // row.
        assertEquals("Rina Das", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Area manager", ((TextView) list.getChildAt(0).findViewById(R.id.tvRole)).getText().toString());

        // The filter item belongs to the activity's menu, but the dialog is looked up by tag in
        // the screen's child fragment manager.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        Spinner roles = filter.getDialog().findViewById(R.id.spinner);
        // The role spinner fills from the backend asynchronously, so the loop waits for at least
        // three entries; the assertion below expects Field officer at position 2.
        for (int i = 0; i < 300 && (roles.getAdapter() == null || roles.getAdapter().getCount() < 3); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Field officer", roles.getAdapter().getItem(2));
        roles.setSelection(2);
        ShadowLooper.idleMainLooper();
        filter.getDialog().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        // Two active field officers remain, with Sumon Roy first; the inactive one stays out.
        await(list, 2);
        assertEquals("Sumon Roy", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void opensAFieldForceMemberFromTheList() throws Exception {
        activity.getNavController().navigate(R.id.dest_field_force_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen().requireView().findViewById(R.id.rvUsers);
        await(list, 3);
        // Row 1 is Sumon Roy, who must open on the details destination.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_field_force_details, activity.getNavController().getCurrentDestination().getId());
        TextView name = screen().requireView().findViewById(R.id.tvName);
        // The details screen fills its name asynchronously, so the loop waits for non-empty text.
        for (int i = 0; i < 300 && name.getText().length() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Sumon Roy", name.getText().toString());
        assertEquals("Field officer", ((TextView) screen().requireView().findViewById(R.id.tvRole)).getText().toString());
    }

    @Test
    public void mapsTheLastLocationsOfTheWeek() throws Exception {
        // Today's date in the default time zone, so the first two fixes fall on the current day
        // whenever the test runs; the third is dated in 2001.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        add("location", "{active:true, userId:2, userName:'Sumon Roy', locationTime:'" + today + "T11:30:00', latitude:23.75, longitude:90.39}");
        add("location", "{active:true, userId:2, userName:'Sumon Roy', locationTime:'" + today + "T09:00:00', latitude:23.81, longitude:90.41}");
        add("location", "{active:true, userId:3, userName:'Mita Sen', locationTime:'2001-01-01T09:00:00', latitude:22.3, longitude:91.8}");
        activity.getNavController().navigate(R.id.dest_field_force_list);
        ShadowLooper.idleMainLooper();
        await(screen().requireView().findViewById(R.id.rvUsers), 3);
        shadowOf(activity).clickMenuItem(R.id.action_location);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_last_location_list, activity.getNavController().getCurrentDestination().getId());
        // The ViewModel is requested with the current screen fragment as owner.
        app.syvanor.LastLocationViewModel map = new androidx.lifecycle.ViewModelProvider(screen()).get(app.syvanor.LastLocationViewModel.class);
        for (int i = 0; i < 300 && map.getLocations().getValue() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One location is expected: Sumon Roy's 11:30 fix at latitude 23.75, not his 09:00 one,
        // and nothing for Mita Sen's old fix.
        assertEquals(1, map.getLocations().getValue().size());
        assertEquals("Sumon Roy", map.getLocations().getValue().get(0).getUserName());
        assertEquals(23.75, map.getLocations().getValue().get(0).getLatitude(), 0);
    }

    @Test
    public void theLegacyDetailsScreenShowsTheUserItWasStartedWith() {
        // Gson builds the user from a lenient literal, which goes to the details activity as a
        // serializable extra under USER_DETAILS_KEY.
        com.dalveno.generic.dto.UserDTO user = new com.google.gson.Gson().fromJson(
                "{name:'Sumon Roy', code:'U-2', userRole:{name:'Field officer'}}", com.dalveno.generic.dto.UserDTO.class);
        android.content.Intent intent = new android.content.Intent(activity, SyvaNorDetailsActivity.class).putExtra("USER_DETAILS_KEY", user);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        SyvaNorDetailsActivity details = Robolectric.buildActivity(SyvaNorDetailsActivity.class, intent).setup().get();
        assertEquals("Sumon Roy", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Code: U-2", ((TextView) details.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("Role: Field officer", ((TextView) details.findViewById(R.id.tv_user_role)).getText().toString());
    }

    @Test
    public void theLegacyListScreenOpensTheTappedUser() throws Exception {
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        SyvaNorListActivity users = Robolectric.buildActivity(SyvaNorListActivity.class).setup().get();
        android.widget.ListView list = users.findViewById(R.id.listView);
        // The legacy list also loads from the backend, so the loop waits for exactly the three
        // active users.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getCount() != 3); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, list.getAdapter().getCount());
        // Clicking position 1 with a null view still runs the item click listener, which must
        // start the details activity for Sumon Roy.
        list.performItemClick(null, 1, 1);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back and its extra checked.
        android.content.Intent opened = shadowOf(users).getNextStartedActivity();
        assertEquals(SyvaNorDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Sumon Roy", ((com.dalveno.generic.dto.UserDTO) opened.getSerializableExtra("USER_DETAILS_KEY")).getName());
    }
}
