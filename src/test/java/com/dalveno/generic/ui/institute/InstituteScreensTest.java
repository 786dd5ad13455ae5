/*
 * Checks the institute list, details and map screens of HomeActivity under Robolectric. Institutes
 * are kept in the app's local database, and a local backend serves the server records. setUp
 * starts the backend, points RetrofitProvider at it through a system property, builds the activity
 * and inserts two institutes; tearDown undoes the backend and the property. Screens are reached
 * through the activity's NavController. await polls a condition while running the main looper, so
 * asynchronous work can post its results.
 */
package com.dalveno.generic.ui.institute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import backend.Backend;
import institute.InstituteSharedViewModel;
import repository.InstituteRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InstituteScreensTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // Backend(null) serves on the local address that url() gives. System properties are
        // JVM-wide, so tearDown clears this one for later tests.
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        InstituteRepository store = InstituteRepository.getInstance(DalveNoApplication.getInstance().getDatabase());
        // Gson's fromJson parses leniently, so unquoted keys are accepted; only the first
        // institute has coordinates, which the map screen later shows.
        store.insert(new Gson().fromJson("{id: 1, name: 'Dhaka Medical College', address: 'Bakshibazar', latitude: 23.72, longitude: 90.39}", InstituteDTO.class));
        store.insert(new Gson().fromJson("{id: 2, name: 'Square Hospital', address: 'Panthapath'}", InstituteDTO.class));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each round so
     * posted callbacks run. It returns without failing when the time runs out, leaving the failure
     * to the caller's next assertion, and idles once more at the end.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The nav host's primary navigation fragment is the fragment of the current destination.
     */
    private Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Collects TextView texts in depth-first order; EditText contents are included because
     * EditText is a TextView.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void listsTheKeptInstitutesAndSearchesThem() throws Exception {
        activity.getNavController().navigate(R.id.dest_institute_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().requireView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        ((android.widget.Filterable) list.getAdapter()).getFilter().filter("panth");
        await(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out before getChildAt(0) is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(List.of("Square Hospital", "Panthapath"), texts(list.getChildAt(0)));
    }

    @Test
    public void opensAnInstituteAndTakesItsServerRecordWhenAskedToSync() throws Exception {
        // The permission stored in user_session brings up the update button checked below; commit
        // writes it synchronously, before navigation starts.
        activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putStringSet("permissions", Set.of("UPDATE_INSTITUTE_IMAGE_AND_LOCATION")).commit();
        // The server holds another address for institute 1, so a sync shows when Secretariat Road
        // replaces Bakshibazar.
        backend.resource("institute").add(JsonParser.parseString("{id: 1, name: 'Dhaka Medical College', address: 'Secretariat Road', latitude: 23.72, longitude: 90.39, active: true}").getAsJsonObject());
        activity.getNavController().navigate(R.id.dest_institute_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_institute_details, activity.getNavController().getCurrentDestination().getId());
        View details = shown().requireView();
        assertTrue(texts(details).contains("Bakshibazar"));
        assertTrue(texts(details).contains(activity.getString(R.string.update_location_and_image)));

        // The shared ViewModel is scoped to the activity, so setting shouldSync here reaches the
        // details screen, which is then expected to show the server's record.
        new ViewModelProvider(activity).get(InstituteSharedViewModel.class).setShouldSync(true);
        await(() -> texts(details).contains("Secretariat Road"));
        assertTrue(texts(details).contains("Secretariat Road"));

        // The map screen is expected to print the coordinates with six decimals, so 23.72 appears
        // as 23.720000.
        details.findViewById(R.id.mapButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_map, activity.getNavController().getCurrentDestination().getId());
        assertTrue(texts(shown().requireView()).contains("Latitude 23.720000, longitude 90.390000"));
    }
}
