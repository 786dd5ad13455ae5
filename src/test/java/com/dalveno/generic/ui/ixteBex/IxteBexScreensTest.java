/*
 * Drives the doctor-order screens of HomeActivity under Robolectric against a Backend whose url()
 * is put into the Retrofit server URL property. setUp seeds three doctor orders before it builds
 * the activity: two dated today and one in the past. Each test navigates by destination id and
 * waits on the main looper until the screen fills from the server. It then reads every TextView
 * text in the view tree to check the list, the details and the per-doctor and per-product
 * summaries.
 */
package com.dalveno.generic.ui.ixteBex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IxteBexScreensTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Today's date as yyyy-MM-dd in the default locale; seeded order times append a clock time to
     * it, so those orders fall on the current day whenever the tests run.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // The server URL is set and the orders are seeded before the activity is built, so the
        // screens meet both when they first load.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        order("Dr. Rahman", 1, today + "T10:00:00", 120.0, "Napa", 2);
        order("Dr. Karim", 2, today + "T11:00:00", 80.0, "Napa", 2);
        order("Dr. Rahman", 1, "2020-01-01T10:00:00", 50.0, "Ace", 3);
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so that the URL of a stopped Backend does not carry over into a later test in
        // the same JVM.
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Adds one active order with a single detail line of quantity 2 whose subtotal equals the net
     * payable. The JSON is lenient Gson syntax with unquoted keys and single-quoted strings, so a
     * name containing a single quote would break the parse.
     */
    private void order(String doctor, long doctorId, String time, double amount, String product, long productId) {
        backend.resource("doctorOrder").add(JsonParser.parseString("{active: true, doctor: {id: " + doctorId + ", name: '" + doctor
                + "'}, orderTime: '" + time + "', netPayable: " + amount + ", detailList: [{product: {id: " + productId + ", name: '"
                + product + "'}, quantity: 2, subTotal: " + amount + "}]}").getAsJsonObject());
    }

    /**
     * Polls up to 500 times, sleeping 10 ms and draining the main looper each round, which is
     * about five seconds at most. It does not fail on timeout, so each caller asserts afterwards.
     * The final idle runs callbacks posted after the last check.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The primary navigation fragment of the nav host's child manager, which is the screen now
     * shown.
     */
    private Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Collects the text of every TextView under the view, depth-first with a parent before its
     * children, so list order follows the layout tree; a view that is neither a TextView nor a
     * ViewGroup gives an empty list.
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
    public void listsTodaysDoctorOrdersAndOpensOne() throws Exception {
        activity.getNavController().navigate(R.id.dest_doctor_order_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().requireView().findViewById(R.id.recyclerView);
        // Waits only for the first rows, then asserts an exact count of 2, which shows that the
        // past-dated order stays out.
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates its child views only on layout, so without measure and layout
        // getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(texts(list.getChildAt(0)).contains("Dr. Rahman"));

        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_doctor_order_details, activity.getNavController().getCurrentDestination().getId());
        View details = shown().requireView();
        // The detail line reads product, quantity and subtotal: quantity 2 comes from order() and
        // the amount 120.0 is printed with two decimals.
        await(() -> texts(details).contains("Napa × 2 = 120.00"));
        assertTrue(texts(details).contains("Net payable: 120.00"));
        assertTrue(texts(details).contains("Napa × 2 = 120.00"));
    }

    @Test
    public void summarisesTodaysDoctorOrdersByDoctorAndByProduct() throws Exception {
        activity.getNavController().navigate(R.id.dest_doctor_order_summary);
        ShadowLooper.idleMainLooper();
        View summary = shown().requireView();
        // The first doctor has two seeded orders, but only the one dated today counts, which gives
        // 1 order for 120.00.
        await(() -> texts(summary).contains("Dr. Rahman: 1 orders, 120.00"));
        assertTrue(texts(summary).contains("Dr. Karim: 1 orders, 80.00"));
        ((com.google.android.material.tabs.TabLayout) summary.findViewById(R.id.tabs)).getTabAt(1).select();
        // The second tab is the per-product view. Both of today's orders name the same product, so
        // 120.00 plus 80.00 gives 2 orders for 200.00, and the older order of the other product is
        // left out.
        await(() -> texts(summary).contains("Napa: 2 orders, 200.00"));
        assertTrue(texts(summary).contains("Napa: 2 orders, 200.00"));
    }
}
