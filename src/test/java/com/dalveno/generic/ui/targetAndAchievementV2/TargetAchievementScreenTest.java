/*
 * Checks that the market-product target screen, reached by navigating to its destination, lists
 * the current month's targets and switches to another month's targets when the month spinner
 * changes. The target helper seeds rows into the backend, and the test waits on the list because
 * the data arrives asynchronously.
 */
package com.dalveno.generic.ui.targetAndAchievementV2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** The market-product target and achievement screen (V2), opened as the reports hub opens it. */
@RunWith(RobolectricTestRunner.class)
public class TargetAchievementScreenTest extends VisitsTestSupport {

    /**
     * Seeds one target row for market 10, Mirpur. The month is 1-based, as Calendar.MONTH + 1
     * gives it below.
     */
    private void target(int year, int month, String product, double target, double achieved) {
        JsonObject row = json("{'market':{'id':10,'name':'Mirpur'},'product':{'id':1,'name':'" + product + "'}}");
        row.addProperty("year", year);
        row.addProperty("month", month);
        row.addProperty("targetAmount", target);
        row.addProperty("achievedAmount", achieved);
        backend.resource("marketProductTargetAchievement").add(row);
    }

    @Test
    public void showsThisMonthsTargetsThenAnotherMonths() throws Exception {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        // Picks a different month of the same year: the previous one, or February in January. For
        // example, 7 gives 6 and 1 gives 2.
        int other = month == 1 ? 2 : month - 1;
        target(year, month, "Napa", 1000, 800);
        target(year, other, "Seclo", 500, 100);
        activity.getNavController().navigate(R.id.dest_market_product_target_achievement, new Bundle());
        ShadowLooper.idleMainLooper();
        Fragment screen = shown();
        assertTrue(screen instanceof MarketProductTargetAchievementFragment);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 1);
        // Amounts show with grouping and two decimals, so 1000 reads 1,000.00.
        assertEquals("Mirpur|Napa|Target 1,000.00|Achieved 800.00", String.join("|", texts(list)));

        // Spinner positions start at 0, so month 6 is position 5. Only the Seclo row may remain.
        screen.getView().<Spinner>findViewById(R.id.spinnerMonth).setSelection(other - 1);
        await(() -> String.join("|", texts(list)).equals("Mirpur|Seclo|Target 500.00|Achieved 100.00"));
    }
}
