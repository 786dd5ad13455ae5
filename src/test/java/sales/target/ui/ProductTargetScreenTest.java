/*
 * Grants the three target-achievement permissions, seeds market and product targets for the
 * current month plus one product target three months later, navigates to the product-target
 * destination and reads each of its three ViewPager tabs as text. The quarter tab's filter dialog
 * is then opened, set to the later month's quarter and applied, and the tab must list that month's
 * target. Backend, activity, json, shown, texts and await are inherited.
 */
package sales.target.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.menu.UserSession;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Set;

/** The market and product target tabs (month, with what remains, quarter) as the reports hub opens them. */
@RunWith(RobolectricTestRunner.class)
public class ProductTargetScreenTest extends VisitsTestSupport {

    /**
     * Calendar months count from 0, so month ends up 1 to 12 for the current month.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private final int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

    /**
     * Writes one Mirpur row with the amounts as given and quantities at a tenth of them: target
     * 500 and achieved 200 give quantities 50 and 20.
     */
    private void target(String resource, int month, String product, double target, double achieved) {
        JsonObject row = json("{'active':true,'market':{'id':10,'name':'Mirpur'},'product':{'id':1,'name':'" + product + "'}}");
        row.addProperty("year", year);
        row.addProperty("month", month);
        row.addProperty("targetAmount", target);
        row.addProperty("achievedAmount", achieved);
        row.addProperty("targetQuantity", target / 10);
        row.addProperty("achievedQuantity", achieved / 10);
        backend.resource(resource).add(row);
    }

    @Test
    public void showsTheMonthsMarketTargetsWhatRemainsAndTheQuartersTargets() throws Exception {
        UserSession.savePermissions(activity, Set.of("VIEW_MARKET_AND_PRODUCT_SALES_TARGET_ACHIEVEMENT",
                "MARKET_PRODUCT_TARGET_ACHIEVEMENT_WITH_REMAINING", "MARKET_PRODUCT_TARGET_ACHIEVEMENT_IN_QUARTER_WITH_REMAINING"));
        target("marketSalesTarget", month, "Napa", 1000, 800);
        target("marketProductSalesTarget", month, "Napa", 500, 200);
        // Three months after the current one, wrapped into 1 to 12: month 3 gives 6, month 11
        // gives 2, month 12 gives 3. It always lands in another quarter.
        int otherQuarterMonth = (month + 2) % 12 + 1;
        target("marketProductSalesTarget", otherQuarterMonth, "Seclo", 300, 100);

        activity.getNavController().navigate(R.id.dest_product_target, new Bundle());
        ShadowLooper.idleMainLooper();
        Fragment screen = shown();
        assertTrue(screen instanceof ProductTargetFragment);
        ViewPager pager = screen.getView().findViewById(R.id.viewPager);
        // With these three permissions granted, the screen is expected to hold three tabs.
        assertEquals(3, pager.getAdapter().getCount());
        await(() -> String.join("|", texts(pager)).contains("Mirpur|Target 1,000.00|Achieved 800.00"));

        pager.setCurrentItem(1);
        // Remaining quantity 30.00 is the target quantity 50 minus the 20 achieved.
        await(() -> String.join("|", texts(pager)).contains("Napa|Target 500.00|Achieved 200.00|Remaining quantity 30.00"));

        pager.setCurrentItem(2);
        // The quarter tab shows quantities: 500 / 10 = 50 and 200 / 10 = 20.
        String quarterRow = "Month " + month + ", Mirpur, Napa: target 50.00, achieved 20.00";
        await(() -> String.join("|", texts(pager)).contains(quarterRow));
        Fragment quarterTab = screen.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof QuarterTargetFragment).findFirst().get();
        quarterTab.getView().findViewById(R.id.btnFilter).performClick();
        ShadowLooper.idleMainLooper();
        QuarterTargetFilterDialogFragment filter = (QuarterTargetFilterDialogFragment) quarterTab.getChildFragmentManager().findFragmentByTag("filter");
        // Spinner position (month - 1) / 3 is the zero-based quarter: month 6 gives 1, the second
        // quarter.
        filter.getView().<Spinner>findViewById(R.id.spinnerQuarter).setSelection((otherQuarterMonth - 1) / 3);
        ShadowLooper.idleMainLooper();
        filter.getView().findViewById(R.id.btnApply).performClick();
        // Seclo's 300 and 100 appear as quantities 30 and 10.
        await(() -> String.join("|", texts(pager)).contains("Month " + otherQuarterMonth + ", Mirpur, Seclo: target 30.00, achieved 10.00"));
    }
}
