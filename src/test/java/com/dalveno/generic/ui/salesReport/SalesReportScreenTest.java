/*
 * Seeds four invoices into the test backend, opens the reports hub from the home menu and clicks
 * its sales report entry. It then checks that the report shows one row per market and user, with
 * the amounts for the current day summed, and a total. The invoice dated 2020 must be left out.
 * The invoice helper builds each record, and the find helper walks the view tree to locate the hub
 * entry by its label.
 */
package com.dalveno.generic.ui.salesReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.summary.SummaryFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The reports hub and the market/user-wise sales report as a user opens them from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class SalesReportScreenTest extends VisitsTestSupport {

    /**
     * Builds the record partly from a JSON string and partly with addProperty, so marketId stays a
     * long and amount stays a number. The user argument is spliced in unquoted, so it must itself
     * be a JSON object literal.
     */
    private void invoice(long market, String marketName, String user, double amount, String day) {
        JsonObject invoice = json("{'marketName':'" + marketName + "','user':" + user + ",'invoiceDate':'" + day + "'}");
        invoice.addProperty("marketId", market);
        invoice.addProperty("amount", amount);
        backend.resource("chemistInvoice").add(invoice);
    }

    /**
     * Depth-first search that returns the first TextView whose text matches exactly, in child
     * order, or null when none does. contentEquals compares against the CharSequence directly.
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
    public void opensTheSalesReportFromTheHubWithThisMonthsSalesByMarketAndUser() throws Exception {
        invoice(10, "Mirpur", "{'id':7,'name':'Karim','code':'K7'}", 500, TODAY);
        invoice(10, "Mirpur", "{'id':7,'name':'Karim','code':'K7'}", 300, TODAY);
        invoice(11, "Dhanmondi", "{'id':8,'name':'Rahim','code':'R8'}", 400, TODAY);
        // This invoice is dated 2020, outside the current month, so its 900 must not reach the
        // second market's row.
        invoice(11, "Dhanmondi", "{'id':8,'name':'Rahim','code':'R8'}", 900, "2020-01-01T10:00:00");
        Fragment hub = openFromMenu(R.string.menu_reports);
        assertTrue(hub instanceof SummaryFragment);
        await(() -> find(hub.getView(), "Sales report") != null);
        // The lookup is repeated because the await lambda cannot hand its result back.
        View entry = find(hub.getView(), "Sales report");
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        // The matched label sits inside a row, so the loop above climbs until the parent is the
        // RecyclerView, leaving the row view that takes the click.
        entry.performClick();
        ShadowLooper.idleMainLooper();
        Fragment report = shown();
        assertTrue(report instanceof SalesReportFragment);
        RecyclerView list = report.getView().findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 2);
        String shown = String.join("|", texts(list));
        // The first market's two invoices give 500 + 300 = 800.00, and the second market shows
        // only today's 400.00.
        assertEquals("Mirpur|Karim (K7)|800.00|Dhanmondi|Rahim (R8)|400.00", shown);
        // The total is 800 + 400 = 1,200, shown with a grouping separator and two decimals.
        await(() -> "Total sales 1,200.00".equals(((TextView) report.getView().findViewById(R.id.tvTotal)).getText().toString()));
        assertFalse(shown.contains("900"));
    }
}
