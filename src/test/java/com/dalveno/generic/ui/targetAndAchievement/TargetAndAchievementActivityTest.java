/*
 * Checks the older monthly target and achievement activity, reached either by navigating to its
 * destination or through the reports hub, and also checks the hub's toolbar title. The target
 * helpers seed backend rows for a market and month. Tests save permissions and a user whose only
 * market is 10, so rows for other markets must not show. Because the app starts a separate
 * activity, tests take the started intent from the home activity, build the report from it with
 * Robolectric, then wait on the report's layouts.
 */
package com.dalveno.generic.ui.targetAndAchievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.UserSession;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

/** The monthly target and achievement report (legacy), started from the reports hub's entry; the hub's toolbar title. */
@RunWith(RobolectricTestRunner.class)
public class TargetAndAchievementActivityTest extends VisitsTestSupport {

    /**
     * Seeds a row for the current month.
     */
    private void target(String type, long market, String marketName, double target, double achieved) {
        target(type, market, marketName, target, achieved, Calendar.getInstance());
    }

    /**
     * Builds one targetAchievement row; the market code is M followed by the id, so market 10
     * shows as Mirpur - M10, and Calendar months count from zero, so one is added.
     */
    private void target(String type, long market, String marketName, double target, double achieved, Calendar now) {
        JsonObject row = json("{'type':'" + type + "','market':{'id':" + market + ",'name':'" + marketName + "','code':'M" + market + "'},'product':{'id':1,'name':'Napa'},'targetQuantity':0,'achievedQuantity':0}");
        row.addProperty("year", now.get(Calendar.YEAR));
        row.addProperty("month", now.get(Calendar.MONTH) + 1);
        row.addProperty("targetAmount", target);
        row.addProperty("achievedAmount", achieved);
        backend.resource("targetAchievement").add(row);
    }

    @Test
    public void showsThisMonthsSalesAndProductTargetsOfTheUsersMarkets() throws Exception {
        // Only the sales and product reports are granted, which is why the misc section must end
        // up gone.
        UserSession.savePermissions(activity, Set.of("REPORT_OF_SALES_TARGET_ACHIEVEMENT", "REPORT_OF_PRODUCT_WISE_SALES_TARGET_ACHIEVEMENT"));
        UserDTO user = new UserDTO();
        MarketDTO mirpur = new MarketDTO();
        mirpur.setId(10L);
        user.setMarketList(Collections.singletonList(mirpur));
        UserSession.saveUser(activity, user);
        target("sales", 10, "Mirpur", 1000, 800);
        // Dhanmondi is market 11, outside the user's markets, so its row must not appear.
        target("sales", 11, "Dhanmondi", 500, 100);
        target("product", 10, "Mirpur", 400, 100);

        // Navigating here starts an activity instead of showing a fragment, so the started intent
        // is captured and the report built from it.
        activity.getNavController().navigate(R.id.dest_target_and_achievement, new Bundle());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetAndAchievementActivity.class.getName(), started.getComponent().getClassName());
        TargetAndAchievementActivity report = Robolectric.buildActivity(TargetAndAchievementActivity.class, started).setup().get();
        LinearLayout sales = report.findViewById(R.id.ll_sales_target_and_achievement_data);
        LinearLayout products = report.findViewById(R.id.ll_product_target_and_achievement_data);
        await(() -> sales.getChildCount() == 1 && products.getChildCount() == 1);
        String shown = String.join("|", texts(sales));
        // The row reads market, target, achieved, two zero columns, then the ratio 800 over 1000
        // shown as 0.80.
        assertEquals("Mirpur - M10|1,000.00|800.00|0.00|0.00|0.80", shown);
        assertTrue(String.join("|", texts(products)).contains("Napa|400.00|100.00"));
        assertEquals(View.GONE, report.findViewById(R.id.ll_misc_target_and_achievement).getVisibility());
        // Drains tasks still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the reports hub from the home menu and taps its entry with this text. */
    private Intent openFromReports(String entryText) throws Exception {
        Fragment hub = openFromMenu(R.string.menu_reports);
        ArrayList<View> found = new ArrayList<>();
        // Hub entries load asynchronously; findViewsWithText appends to found, so the wait ends on
        // the first pass that finds a match.
        await(() -> {
            hub.getView().findViewsWithText(found, entryText, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        // The match is the label; climbing to the RecyclerView's direct child reaches the row that
        // takes the click.
        View entry = found.get(0);
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        ShadowLooper.idleMainLooper();
        // The entry starts an activity, so its intent is returned for the caller to build.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theDateItemInTheActionBarShowsThePickedMonthsRows() throws Exception {
        UserSession.savePermissions(activity, Set.of("REPORT_OF_SALES_TARGET_ACHIEVEMENT"));
        UserDTO user = new UserDTO();
        MarketDTO mirpur = new MarketDTO();
        mirpur.setId(10L);
        user.setMarketList(Collections.singletonList(mirpur));
        UserSession.saveUser(activity, user);
        Calendar lastMonth = Calendar.getInstance();
        // Moving to the 1st before stepping back lands on the previous month's first day, for
        // example 31 March becomes 1 March and then 1 February.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.add(Calendar.MONTH, -1);
        target("sales", 10, "Mirpur", 1000, 800);
        target("sales", 10, "Mirpur", 600, 300, lastMonth);

        // visible() attaches the activity's window, so the action bar and its menu item can be
        // searched.
        TargetAndAchievementActivity report = Robolectric.buildActivity(TargetAndAchievementActivity.class,
                openFromReports("Monthly target and achievement")).setup().visible().get();
        LinearLayout sales = report.findViewById(R.id.ll_sales_target_and_achievement_data);
        await(() -> String.join("|", texts(sales)).contains("1,000.00|800.00"));
        ArrayList<View> dateItems = new ArrayList<>();
        // The date item is matched by text or content description, since an action item may show
        // either; exactly one must match.
        report.findViewById(androidx.appcompat.R.id.action_bar).findViewsWithText(dateItems, "Date",
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, dateItems.size());
        dateItems.get(0).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog takes a zero-based month like Calendar's, so the value passes straight
        // through.
        picker.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> String.join("|", texts(sales)).contains("600.00|300.00"));
        // After the pick, only last month's row remains: 300 over 600 gives 0.50.
        assertEquals("Mirpur - M10|600.00|300.00|0.00|0.00|0.50", String.join("|", texts(sales)));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theReportsHubShowsItsLabelAsTheToolbarTitle() {
        openFromMenu(R.string.menu_reports);
        // The hub must put its own label, Reports, in the toolbar.
        assertEquals("Reports", activity.getSupportActionBar().getTitle().toString());
    }
}
