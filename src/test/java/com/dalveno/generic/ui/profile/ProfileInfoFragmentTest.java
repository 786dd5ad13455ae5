/*
 * Exercises the profile fragment inside HomeActivity against a Backend started for each test,
 * whose URL reaches RetrofitProvider through a system property. setUp seeds one user with a market
 * chain, credit limit and due, plus three vehicles. It also saves that user as the session and
 * grants vehicle permissions. Tests navigate to dest_profile and drain the main looper until the
 * asynchronous loads have filled the view. They then read the view tree, or click entries of the
 * action menu that lead to other destinations or to dialogs whose reply is awaited. tearDown stops
 * the backend and clears the property, so no test sees another's data.
 */
package com.dalveno.generic.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import backend.Backend;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** My profile: markets, credit limit, vehicles and actions; changing the picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileInfoFragmentTest {

    /**
     * Keys are unquoted and strings single-quoted, which JsonParser reads leniently. There is no
     * id: setUp adds the one the backend assigns. Each userMarketList entry nests a market with
     * its parents, Area before Region.
     */
    private static final String ME = "{name:'Rina Das', designation:'Area manager', code:'U-1', creditLimit:5000, due:1200,"
            + " userMarketList:[{market:{name:'Gulshan', code:'M-7', marketLevel:{name:'Territory'},"
            + " parentList:[{name:'Dhaka North', code:'A-2', marketLevel:{name:'Area'}}, {name:'Dhaka', code:'R-1', marketLevel:{name:'Region'}}]}}]}";

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // Set before HomeActivity is built, so the requests made from that activity go to this
        // test's backend.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        JsonObject me = JsonParser.parseString(ME).getAsJsonObject();
        // add returns the new record's id, which is written back into the same object so the
        // session user saved below carries it. The user resource is empty here, so the id is 1,
        // which the userId 1 vehicles and the get(1) lookups rely on.
        me.addProperty("id", backend.resource("user").add(me));
        // Only this vehicle is approved, active and owned by user 1. The second is unapproved and
        // the third belongs to user 2, and the profile test expects just this one listed.
        backend.resource("userVehicle").add(JsonParser.parseString("{userId:1, vehicleType:'Car', registrationNumber:'DHA-1', isApproved:true, active:true}").getAsJsonObject());
        backend.resource("userVehicle").add(JsonParser.parseString("{userId:1, vehicleType:'Motorcycle', registrationNumber:'DHA-2', isApproved:null}").getAsJsonObject());
        backend.resource("userVehicle").add(JsonParser.parseString("{userId:2, vehicleType:'Car', registrationNumber:'DHA-3', isApproved:true, active:true}").getAsJsonObject());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Saved after the activity is built, so screens opened later read this user and these
        // permissions.
        UserSession.saveUser(activity, new Gson().fromJson(me, UserDTO.class));
        UserSession.savePermissions(activity, Set.of("VIEW_USER_VEHICLE", "APPROVE_USER_VEHICLE"));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * The fragment is found as the primary navigation fragment of the nav host's child manager.
     */
    private Fragment openProfile() throws InterruptedException {
        activity.getNavController().navigate(R.id.dest_profile);
        ShadowLooper.idleMainLooper();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        ViewGroup vehicles = screen.requireView().findViewById(R.id.llVehicleList);
        // Polls at most 300 times, 10 ms apart, draining the main looper each round: about 3 s in
        // all. It stops once the vehicle list has a child and the credit limit text is filled. If
        // that never happens it returns anyway, and the test's assertions fail instead.
        for (int i = 0; i < 300 && (vehicles.getChildCount() == 0 || text(screen.requireView(), R.id.tvCreditLimit).isEmpty()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first walk that appends the text of each TextView in child order, so the market and
     * vehicle assertions depend on the layout's order. It returns the list it was given so callers
     * can pass a new one inline.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    /** Waits for the dialog that shows a request's reply (the progress dialog closed). */
    private AlertDialog awaitReply() throws InterruptedException {
        // A latest alert dialog still showing the service_progress text counts as not yet
        // answered. The loop ends at any other message, or after about 3 s, when it may return
        // null or the progress dialog itself.
        String waiting = activity.getString(R.string.service_progress);
        for (int i = 0; i < 300 && (ShadowAlertDialog.getLatestAlertDialog() == null
                || waiting.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void showsMyMarketsCreditLimitVehiclesAndActions() throws Exception {
        Fragment f = openProfile();
        View root = f.requireView();
        assertEquals("Rina Das", text(root, R.id.tvName));
        // The 5000 credit limit is shown as a double, hence "5000.0"; the loader's progress bar is
        // gone by then.
        assertEquals("Credit limit: 5000.0", text(root, R.id.tvCreditLimit));
        assertEquals(View.GONE, root.findViewById(R.id.creditLimitProgress).getVisibility());
        List<String> markets = texts(root.findViewById(R.id.llMarketList), new ArrayList<>());
        // Each level name is followed by its "name - code" line, first the market itself and then
        // its parents in list order.
        assertEquals(List.of("Territory", "Gulshan - M-7", "Area", "Dhaka North - A-2", "Region", "Dhaka - R-1"), markets);
        List<String> vehicles = texts(root.findViewById(R.id.llVehicleList), new ArrayList<>());
        // Only the approved, active vehicle of user 1 appears, as "type number" and then its
        // status.
        assertEquals(List.of("Car DHA-1", "Active"), vehicles);

        // A RecyclerView creates no child views until it is measured and laid out. 720 wide and at
        // most 1280 high leaves room for all three actions.
        RecyclerView actions = (RecyclerView) ((ViewGroup) root.findViewById(R.id.llMenu)).getChildAt(0);
        actions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        actions.layout(0, 0, 720, 1280);
        // With these permissions the menu holds three actions. Position 1 opens vehicle
        // management, and position 2 is change password, as the password test checks.
        assertEquals(3, actions.getAdapter().getItemCount());
        actions.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_vehicle_management, activity.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void showsTheCreditLimitOfTheUserSignedIn() throws Exception {
        // User 2 is added beside user 1 and made the session user, so the 1500.0 shown can only
        // come from that user. openProfile still returns promptly because user 2 owns the
        // approved, active car DHA-3 to list.
        JsonObject karim = JsonParser.parseString("{id:2, name:'Karim', creditLimit:1500}").getAsJsonObject();
        backend.resource("user").add(karim);
        UserSession.saveUser(activity, new Gson().fromJson(karim, UserDTO.class));
        assertEquals("Credit limit: 1500.0", text(openProfile().requireView(), R.id.tvCreditLimit));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadsANewPictureFromTheGallery() throws Exception {
        Fragment screen = openProfile();
        screen.requireView().findViewById(R.id.btnChangeImage).performClick();
        // Change image opens an options dialog, whose gallery button starts an ACTION_GET_CONTENT
        // intent for a result.
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.btnGallery).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picture = Uri.parse("content://media/external/images/7");
        // The content resolver is primed so that opening this URI yields the JPEG bytes. The
        // result is then handed straight to the fragment's onActivityResult rather than through
        // the activity.
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(jpeg.toByteArray()));
        screen.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(picture));
        AlertDialog done = awaitReply();
        assertEquals(activity.getString(R.string.profile_image_update_successful), shadowOf(done).getMessage().toString());
        // The backend stores a path beginning "images/user-1-" for user 1, and the session is
        // updated to that same path.
        String stored = backend.resource("user").get(1).get("image").getAsString();
        assertTrue(stored.startsWith("images/user-1-"));
        assertEquals(stored, UserSession.load(activity).getImage());
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.requireView().findViewById(R.id.ivProfileImage)).getDrawable()).getBitmap();
        // The source is 40 wide and 30 high; the shown bitmap's width is checked to be 30.
        assertEquals(30, shown.getWidth());
    }

    @Test
    public void addsAVehicleFromTheProfileMenu() throws Exception {
        // Replacing APPROVE_USER_VEHICLE with ADD_USER_VEHICLE changes the menu, and its last
        // action then opens the add-vehicle destination.
        UserSession.savePermissions(activity, Set.of("VIEW_USER_VEHICLE", "ADD_USER_VEHICLE"));
        View root = openProfile().requireView();
        RecyclerView actions = (RecyclerView) ((ViewGroup) root.findViewById(R.id.llMenu)).getChildAt(0);
        actions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        actions.layout(0, 0, 720, 1280);
        actions.getChildAt(actions.getAdapter().getItemCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_add_vehicle, activity.getNavController().getCurrentDestination().getId());

        // The form's fields are reached through the root view of its registration field, with no
        // lookup of the destination's fragment.
        View form = activity.findViewById(R.id.etRegistrationNumber).getRootView();
        ((TextView) form.findViewById(R.id.etVehicleType)).setText("Car");
        ((TextView) form.findViewById(R.id.etRegistrationNumber)).setText("DHA-9");
        form.findViewById(R.id.btnSubmit).performClick();
        // Waits up to about 3 s for the submit to navigate away; the next assertion expects a
        // return to the profile.
        for (int i = 0; i < 300 && activity.getNavController().getCurrentDestination().getId() == R.id.dest_add_vehicle; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.id.dest_profile, activity.getNavController().getCurrentDestination().getId());
        // Three vehicles were seeded, so the new one has id 4, and it is tied to the session user
        // 1.
        JsonObject added = backend.resource("userVehicle").get(4);
        assertEquals("DHA-9", added.get("registrationNumber").getAsString());
        assertEquals(1, added.get("userId").getAsInt());
    }

    @Test
    public void changesThePasswordFromTheProfileMenu() throws Exception {
        // The current password is set directly on user 1's backend record, so the old password
        // typed below matches it.
        backend.resource("user").get(1).addProperty("password", "old-secret");
        View root = openProfile().requireView();
        RecyclerView actions = (RecyclerView) ((ViewGroup) root.findViewById(R.id.llMenu)).getChildAt(0);
        actions.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        actions.layout(0, 0, 720, 1280);
        // The title check confirms that position 2 is the change-password action before it is
        // clicked.
        assertEquals(activity.getString(R.string.menu_change_password), text(actions.getChildAt(2), R.id.tvTitle));
        actions.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        View form = activity.findViewById(R.id.etOldPassword).getRootView();
        ((TextView) form.findViewById(R.id.etOldPassword)).setText("old-secret");
        ((TextView) form.findViewById(R.id.etNewPassword)).setText("new-secret");
        form.findViewById(R.id.btnChangePassword).performClick();
        // Both the reply dialog's message and the backend's stored value show the new password
        // took effect.
        assertEquals(activity.getString(R.string.change_password_done), shadowOf(awaitReply()).getMessage().toString());
        assertEquals("new-secret", backend.resource("user").get(1).get("password").getAsString());
    }
}
