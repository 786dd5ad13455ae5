/*
 * Runs the doctor's chamber screens under Robolectric against a Backend started for each test. Its
 * URL is passed to the app through a system property before the activity is built. Setup seeds one
 * doctor with two chambers and two chamber types. Each test navigates to the chamber list with the
 * doctor's id, then moves on to the details, the map, the add or edit form, or the
 * location-and-photo form. Values that come from the location client or the camera are set
 * straight on the screen's view model. Results are checked both on screen and in the doctor record
 * the backend holds.
 */
package com.dalveno.generic.ui.doctor.chamber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import app.menu.UserSession;
import backend.Backend;
import chamber.ChamberManageViewModel;
import chamberlist.SharedChamberViewModel;
import chambermodel.ChamberViewModel;
import databinding.ChamberManageFragmentBinding;
import databinding.UpdateLocationAndImageFragmentBinding;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChamberScreensTest {

    /**
     * Created in setUp and stopped in tearDown, so each test sees only its freshly seeded doctor
     * and types.
     */
    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Spinners report a selection once laid out, as on a device, not at once.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        backend = new Backend(null);
        // The URL must be set before the activity is built at the end of setUp, so the app's
        // requests reach this backend.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        // Doctor 5 has two chambers: the first with address, phone, type 1 and coordinates, the
        // second with only a name and address.
        backend.resource("doctor").add(JsonParser.parseString("{id: 5, name: 'Dr. Rahman', active: true, chamberList: ["
                + "{id: 11, name: 'Popular Diagnostic', address: 'Dhanmondi', phone: '01711000000', soltaZo: {id: 1, name: 'Private'}, latitude: 23.74, longitude: 90.37},"
                + "{id: 12, name: 'Ibn Sina', address: 'Kalabagan'}]}").getAsJsonObject());
        // The form's type spinner later holds 3 entries, one more than these two types.
        backend.resource("chamberType").add(JsonParser.parseString("{id: 1, name: 'Private', active: true}").getAsJsonObject());
        backend.resource("chamberType").add(JsonParser.parseString("{id: 2, name: 'Hospital', active: true}").getAsJsonObject());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the properties keeps them from carrying into later tests in the same JVM.
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s in all), draining the main looper each
        // round so response callbacks run. If time runs out it returns without failing and leaves
        // the following assertions to report.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One last drain lets work posted by the final callback finish before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        // The screen on show is the nav host's primary navigation fragment.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Collects texts depth-first in child order, so the first entry for a row is its first text
     * view.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Navigates with DOCTOR_ID 5 and waits for both chambers. It then lays the list out so
     * getChildAt returns row views.
     */
    private RecyclerView openChamberList() throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putLong("DOCTOR_ID", 5);
        activity.getNavController().navigate(R.id.dest_chamber_list, bundle);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().requireView().findViewById(R.id.rvChambers);
        await(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsTheDoctorsChambersFetchedFromTheServer() throws Exception {
        RecyclerView list = openChamberList();
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows appear sorted by name rather than in seed order, so the second seeded chamber is
        // row 0.
        assertEquals("Ibn Sina", texts(list.getChildAt(0)).get(0));
        assertEquals("Popular Diagnostic", texts(list.getChildAt(1)).get(0));
    }

    @Test
    public void opensAChamberAndItsPlaceOnTheMap() throws Exception {
        RecyclerView list = openChamberList();
        // Row 1 is the first seeded chamber, the one that has a phone, a type and coordinates.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_chamber_details, activity.getNavController().getCurrentDestination().getId());
        View details = shown().requireView();
        assertTrue(texts(details).containsAll(List.of("Popular Diagnostic", "Dhanmondi", "01711000000", "Private")));

        details.findViewById(R.id.btnMap).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_map, activity.getNavController().getCurrentDestination().getId());
        // The map screen prints the seeded coordinates with six decimals.
        assertTrue(texts(shown().requireView()).contains("Latitude 23.740000, longitude 90.370000"));
    }

    @Test
    public void addsAChamberAndReturnsToTheListThatHoldsItOnce() throws Exception {
        // Grants CREATE_CHAMBER so the list offers the add action.
        UserSession.savePermissions(activity, Set.of("CREATE_CHAMBER"));
        openChamberList();
        shadowOf(activity).clickMenuItem(R.id.action_add);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_chamber_manage, activity.getNavController().getCurrentDestination().getId());
        Fragment screen = shown();
        ChamberManageFragmentBinding form = DataBindingUtil.getBinding(screen.requireView());
        // The type spinner reaches 3 entries once the two types load from the server.
        await(() -> form.layoutSoltaZo.spinner.getCount() == 3);
        form.etName.setText("Labaid");
        form.etAddress.setText("Dhanmondi 4");
        form.layoutSoltaZo.spinner.setSelection(1);
        // Under the real-selection property set in setUp, the spinner reports its new selection
        // only once it is laid out.
        form.layoutSoltaZo.spinner.layout(0, 0, 300, 50);
        // The device's location fix, as the location client hands it over.
        ChamberManageViewModel taken = new ViewModelProvider(screen).get(ChamberManageViewModel.class);
        taken.setLatitude(23.74);
        taken.setLongitude(90.38);
        ShadowLooper.idleMainLooper();
        form.btnSubmit.performClick();
        String done = activity.getString(R.string.submit_successful);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && done.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // Confirming the success dialog returns to the chamber list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.dest_chamber_list, activity.getNavController().getCurrentDestination().getId());
        RecyclerView list = shown().requireView().findViewById(R.id.rvChambers);
        await(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) names.add(texts(list.getChildAt(i)).get(0));
        // The new chamber appears once, in name order. The doctor record now lists three chambers,
        // and exactly one standalone chamber record exists.
        assertEquals(List.of("Ibn Sina", "Labaid", "Popular Diagnostic"), names);
        assertEquals(3, backend.resource("doctor").get(5).getAsJsonArray("chamberList").size());
        assertEquals(1, backend.resource("chamber").find(new JsonObject()).size());
    }

    private View openChamberDetails() throws InterruptedException {
        RecyclerView list = openChamberList();
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        return shown().requireView();
    }

    /**
     * Index 0 of the server's list is the first seeded chamber, which row 1 of the sorted list
     * opens.
     */
    private JsonObject serverChamber(int index) {
        return backend.resource("doctor").get(5).getAsJsonArray("chamberList").get(index).getAsJsonObject();
    }

    @Test
    public void editsAChamberAndSendsItToTheServer() throws Exception {
        openChamberDetails().findViewById(R.id.btnManage).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_chamber_manage, activity.getNavController().getCurrentDestination().getId());
        ChamberManageFragmentBinding form = DataBindingUtil.getBinding(shown().requireView());
        await(() -> form.layoutSoltaZo.spinner.getCount() == 3);
        assertEquals("Popular Diagnostic", form.etName.getText().toString());
        // The chamber's type 1 is preselected at spinner position 1.
        assertEquals(1, form.layoutSoltaZo.spinner.getSelectedItemPosition());

        form.etPhone.setText("17110000001");
        form.btnSubmit.performClick();
        // A phone number not starting with 0 is refused with a toast, and nothing is sent.
        assertEquals("The mobile number must start with 0", ShadowToast.getTextOfLatestToast());

        form.etName.setText("Popular Diagnostic Centre");
        form.etPhone.setText("01711000001");
        // Position 2 is the second seeded type, which the server record then names.
        form.layoutSoltaZo.spinner.setSelection(2);
        form.layoutSoltaZo.spinner.layout(0, 0, 300, 50);
        ShadowLooper.idleMainLooper();
        form.btnSubmit.performClick();
        String done = activity.getString(R.string.submit_successful);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && done.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertEquals("Popular Diagnostic Centre", serverChamber(0).get("name").getAsString());
        assertEquals("01711000001", serverChamber(0).get("phone").getAsString());
        assertEquals("Hospital", serverChamber(0).getAsJsonObject("soltaZo").get("name").getAsString());
    }

    @Test
    public void updatesAChambersLocationAndPhoto() throws Exception {
        openChamberDetails().findViewById(R.id.btnUpdateLocation).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_update_location_and_image, activity.getNavController().getCurrentDestination().getId());
        Fragment screen = shown();
        UpdateLocationAndImageFragmentBinding form = DataBindingUtil.getBinding(screen.requireView());
        form.submitButton.performClick();
        // Submitting before any location is set shows the location validation dialog.
        assertEquals(activity.getString(R.string.location_validation), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The device's location fix and the photo taken, as the location client and the camera hand them over.
        ChamberViewModel taken = new ViewModelProvider(screen).get(ChamberViewModel.class);
        taken.setLatitude(23.75);
        taken.setLongitude(90.39);
        taken.setImage("cGhvdG8=");
        form.submitButton.performClick();
        // The activity-scoped shared view model carries a refresh flag; the test waits for it to
        // turn true after the second submit.
        LiveData<Boolean> refresh = new ViewModelProvider(activity).get(SharedChamberViewModel.class).getRefreshFlag();
        await(() -> refresh.getValue());
        assertTrue(refresh.getValue());
        // The server's copy of the first chamber now holds the new coordinates and the image
        // string as set.
        assertEquals(23.75, serverChamber(0).get("latitude").getAsDouble(), 0);
        assertEquals(90.39, serverChamber(0).get("longitude").getAsDouble(), 0);
        assertEquals("cGhvdG8=", serverChamber(0).get("image").getAsString());
    }
}
