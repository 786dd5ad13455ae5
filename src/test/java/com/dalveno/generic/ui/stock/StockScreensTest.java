/*
 * Opens the stock screens of HomeActivity through the navigation controller and checks what each
 * one shows from seeded backend records. The screens are: sales-centre stock with a centre filter,
 * the user's sample stock with a type filter, pending allocations for the current month with bulk
 * approval, and the usage report for the current month. setUp stores user id 7 in the user_session
 * preferences, which the tests pair with records for userId 8 being hidden. The static helpers
 * json, await, open and texts are also used by StockListActivityTest.
 */
package com.dalveno.generic.ui.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.menu.RetrofitProvider;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The stock screens as the user opens them from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockScreensTest {

    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // commit writes synchronously, so the user id is stored before any screen opens.
        activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putLong("user_id", 7).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    public static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Polls up to 1000 rounds of 10 ms, about 10 seconds, idling the main looper each round. The
     * closing assertTrue turns a timeout into a test failure.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Navigates, idles the looper so the fragment transaction runs, then returns the nav host's
     * current destination.
     */
    public static Fragment open(HomeActivity activity, int destination) {
        activity.getNavController().navigate(destination);
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Collects every TextView's text depth-first in child order, including empty strings. Tests
     * that compare the whole list with equals therefore depend on the order in which rows appear.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Builds the JSON fields for the current month. Calendar.MONTH counts from zero, so a value of
     * 2 becomes month 3.
     */
    private String month() {
        Calendar now = Calendar.getInstance();
        return "\"month\": " + (now.get(Calendar.MONTH) + 1) + ", \"year\": " + now.get(Calendar.YEAR);
    }

    @Test
    public void showsTheStockOfThePickedSalesCentre() throws Exception {
        backend.resource("torbeVia").add(json("{\"id\": 1, \"name\": \"North centre\", \"active\": true}"));
        backend.resource("torbeVia").add(json("{\"id\": 2, \"name\": \"South centre\", \"active\": true}"));
        backend.resource("stock").add(json("{\"product\": {\"id\": 5, \"name\": \"Napa 500\"}, \"quantity\": 40, \"torbeVia\": {\"id\": 1}, \"active\": true}"));
        backend.resource("stock").add(json("{\"product\": {\"id\": 6, \"name\": \"Seclo 20\"}, \"quantity\": 12, \"torbeVia\": {\"id\": 2}, \"active\": true}"));
        Fragment screen = open(activity, R.id.dest_stock_list);
        // Waits until the second centre's product shows, so both centres' stock is listed before
        // any filter is picked.
        await(() -> texts(screen.getView()).contains("Seclo 20"));
        assertTrue(texts(screen.getView()).containsAll(List.of("Napa 500", "Quantity: 40")));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter")).getDialog();
        await(() -> picker.getListView().getAdapter().getCount() == 2);
        // Picking item 0, the first centre, must narrow the whole text list to that centre's
        // product and quantity.
        picker.getListView().performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        await(() -> texts(screen.getView()).equals(List.of("Napa 500", "Quantity: 40")));
    }

    @Test
    public void showsMySampleStockOfThePickedType() throws Exception {
        backend.resource("sampleStock").add(json("{\"product\": {\"id\": 5, \"name\": \"Napa sample\", \"sample\": true, \"gift\": false}, \"quantity\": 30, \"userId\": 7, \"active\": true}"));
        backend.resource("sampleStock").add(json("{\"product\": {\"id\": 6, \"name\": \"Pen\", \"sample\": false, \"gift\": true}, \"quantity\": 5, \"userId\": 7, \"active\": true}"));
        backend.resource("sampleStock").add(json("{\"product\": {\"id\": 7, \"name\": \"Other user's pen\", \"sample\": false, \"gift\": true}, \"quantity\": 9, \"userId\": 8, \"active\": true}"));
        Fragment screen = open(activity, R.id.dest_sample_stock_list);
        await(() -> texts(screen.getView()).contains("Pen"));
        assertTrue(texts(screen.getView()).containsAll(List.of("Napa sample", "Quantity: 30")));
        assertTrue(!texts(screen.getView()).contains("Other user's pen"));

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter")).getDialog();
        // The test expects position 1 to be the gift type, leaving only the gift item with
        // quantity 5.
        picker.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        await(() -> texts(screen.getView()).equals(List.of("Pen", "Quantity: 5")));
    }

    @Test
    public void approvesThePendingSampleStockAllocationsOfTheMonth() throws Exception {
        long first = backend.resource("sampleStockAllocation").add(json("{\"product\": {\"id\": 5, \"name\": \"Napa sample\"}, \"quantity\": 30, \"userId\": 7, \"active\": true, \"approvalStatus\": \"PENDING\", " + month() + "}"));
        long second = backend.resource("sampleStockAllocation").add(json("{\"product\": {\"id\": 6, \"name\": \"Pen\"}, \"quantity\": 5, \"userId\": 7, \"active\": true, \"approvalStatus\": \"PENDING\", " + month() + "}"));
        // This allocation is dated January 2001, outside the current month, so it must be neither
        // listed nor approved.
        backend.resource("sampleStockAllocation").add(json("{\"product\": {\"id\": 7, \"name\": \"Old pad\"}, \"quantity\": 5, \"userId\": 7, \"active\": true, \"approvalStatus\": \"PENDING\", \"month\": 1, \"year\": 2001}"));
        Fragment screen = open(activity, R.id.dest_sample_stock_allocation_list);
        await(() -> texts(screen.getView()).contains("Pen"));
        assertTrue(texts(screen.getView()).contains("Napa sample"));
        assertTrue(!texts(screen.getView()).contains("Old pad"));

        // A single approve button is expected to approve both pending allocations for the current
        // month.
        screen.getView().findViewById(R.id.approveButton).performClick();
        await(() -> "APPROVED".equals(backend.resource("sampleStockAllocation").get(first).get("approvalStatus").getAsString()));
        assertEquals("APPROVED", backend.resource("sampleStockAllocation").get(second).get("approvalStatus").getAsString());
        // Approval ends with a dialog whose message view reads Approved.
        await(() -> "Approved".equals(((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString()));
    }

    @Test
    public void reportsTheSampleStockUsageOfTheMonth() throws Exception {
        backend.resource("sampleStockUsage").add(json("{\"product\": {\"id\": 5, \"name\": \"Napa sample\"}, \"allocated\": 30, \"used\": 12, \"remaining\": 18, \"userId\": 7, \"active\": true, " + month() + "}"));
        // This usage record is dated 2001, so it must not be listed.
        backend.resource("sampleStockUsage").add(json("{\"product\": {\"id\": 6, \"name\": \"Pen\"}, \"allocated\": 9, \"used\": 9, \"remaining\": 0, \"userId\": 7, \"active\": true, \"month\": 1, \"year\": 2001}"));
        Fragment screen = open(activity, R.id.dest_sample_stock_usage_list);
        await(() -> texts(screen.getView()).contains("Napa sample"));
        // The line shows the seeded allocated, used and remaining values: 30, 12 and 18, where 30
        // - 12 = 18.
        assertTrue(texts(screen.getView()).contains("Allocated: 30, used: 12, remaining: 18"));
        assertTrue(!texts(screen.getView()).contains("Pen"));
    }
}
