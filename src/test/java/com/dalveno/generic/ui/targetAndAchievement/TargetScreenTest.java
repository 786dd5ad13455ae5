/*
 * Opens the target tabs from the reports hub and checks which tabs show, which rows each page
 * shows, and how a picked month changes them. target seeds rows for a type, month and market, with
 * a raw JSON fragment for the item, and find searches a view tree for exact text. The user has
 * only market 10 and permissions for sales and misc, so the product tab and market 11 must be
 * absent. Pages are read through the ViewPager's children after each step.
 */
package com.dalveno.generic.ui.targetAndAchievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

import app.menu.UserSession;

/** The target tabs (sales, product, other) opened from the reports hub, for the user's features, markets and a picked month. */
@RunWith(RobolectricTestRunner.class)
public class TargetScreenTest extends VisitsTestSupport {

    /**
     * item is pasted into the JSON as written; sales rows pass a filler field and misc rows a
     * product brand, which shows as the second text of a row.
     */
    private void target(String type, Calendar month, long market, String marketName, String item, double target, double achieved) {
        JsonObject row = json("{'type':'" + type + "','market':{'id':" + market + ",'name':'" + marketName + "'}," + item + "}");
        row.addProperty("year", month.get(Calendar.YEAR));
        row.addProperty("month", month.get(Calendar.MONTH) + 1);
        row.addProperty("targetAmount", target);
        row.addProperty("achievedAmount", achieved);
        backend.resource("targetAchievement").add(row);
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text, or null;
     * contentEquals compares against any CharSequence, including styled text.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheGrantedTabsForTheUsersMarketsAndAPickedMonth() throws Exception {
        UserSession.savePermissions(activity, Set.of("REPORT_OF_SALES_TARGET_ACHIEVEMENT", "REPORT_OF_MISC_SALES_TARGET_ACHIEVEMENT"));
        UserDTO user = new UserDTO();
        MarketDTO mirpur = new MarketDTO();
        mirpur.setId(10L);
        user.setMarketList(Collections.singletonList(mirpur));
        UserSession.saveUser(activity, user);
        Calendar now = Calendar.getInstance();
        Calendar earlier = Calendar.getInstance();
        // Two months back, so its 700 and 600 row stays hidden until that month is picked.
        earlier.add(Calendar.MONTH, -2);
        target("sales", now, 10, "Mirpur", "'x':0", 1000, 800);
        target("sales", now, 11, "Dhanmondi", "'x':0", 500, 100);
        target("sales", earlier, 10, "Mirpur", "'x':0", 700, 600);
        target("misc", now, 10, "Mirpur", "'productBrand':{'name':'Napa'}", 300, 30);

        Fragment hub = openFromMenu(R.string.menu_reports);
        await(() -> find(hub.getView(), "Sales report") != null);
        // Climbs from the label to the hub's row to reach its RecyclerView.
        View first = find(hub.getView(), "Sales report");
        while (!(first.getParent() instanceof RecyclerView)) first = (View) first.getParent();
        RecyclerView entries = (RecyclerView) first.getParent();
        // The targets entry sits near the end of the hub; scrolling to the last position and
        // laying out at 480 by 2000 binds it so find can reach it.
        entries.scrollToPosition(entries.getAdapter().getItemCount() - 1);
        entries.layout(0, 0, 480, 2000);
        await(() -> find(hub.getView(), "Sales, product and other targets") != null);
        View entry = find(hub.getView(), "Sales, product and other targets");
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        entry.performClick();
        ShadowLooper.idleMainLooper();
        Fragment screen = shown();
        assertTrue(screen instanceof TargetFragment);
        TabLayout tabs = screen.getView().findViewById(R.id.tabLayout);
        // Granting sales and misc gives exactly these two tabs in this order; product is not
        // granted.
        assertEquals("Sales target", tabs.getTabAt(0).getText().toString());
        assertEquals("Other targets", tabs.getTabAt(1).getText().toString());
        ViewPager pager = screen.getView().findViewById(R.id.viewPager);
        // Only Mirpur's current-month row is expected; Dhanmondi and the older month stay out.
        await(() -> "Mirpur|Target 1,000.00|Achieved 800.00".equals(String.join("|", texts(pager.getChildAt(1)))));

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        await(() -> "Mirpur|Napa|Target 300.00|Achieved 30.00".equals(String.join("|", texts(pager.getChildAt(2)))));

        // The filter item opens a month picker, and the day passed to it is 1.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Going back to the sales tab must show the picked month's row.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        await(() -> "Mirpur|Target 700.00|Achieved 600.00".equals(String.join("|", texts(pager.getChildAt(1)))));
    }
}
