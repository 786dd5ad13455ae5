/*
 * Seeds chemistInvoice records in the support class's backend and opens the invoice summary
 * through the NavController. It then waits for the per-market rows and checks the totals line,
 * which counts only this month's invoices.
 */
package com.dalveno.generic.ui.summary.invoice;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.menu.UserSession;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

/** The invoice summary as the reports hub opens it: this month's invoices by the team's markets first. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceSummaryScreenTest extends VisitsTestSupport {

    /**
     * Chemist and market ids and the amount are added with addProperty rather than spliced into
     * the template, so they are stored as JSON numbers. The names and date are stored as strings.
     * Each call appends one record, so repeating a chemist gives that chemist several invoices.
     */
    private void invoice(long chemist, long market, String marketName, double amount, String day) {
        JsonObject invoice = json("{'chemistName':'Chemist " + chemist + "','marketName':'" + marketName + "','invoiceDate':'" + day + "'}");
        invoice.addProperty("chemistId", chemist);
        invoice.addProperty("marketId", market);
        invoice.addProperty("amount", amount);
        backend.resource("chemistInvoice").add(invoice);
    }

    @Test
    public void showsThisMonthsInvoiceTotalsAndEachMarketsInvoices() throws Exception {
        UserSession.savePermissions(activity, Set.of("VIEW_USER"));
        invoice(3, 10, "Mirpur", 500, TODAY);
        invoice(3, 10, "Mirpur", 300, TODAY);
        invoice(4, 11, "Dhanmondi", 400, TODAY);
        // This invoice is dated 2020, outside this month, so it is absent from the expected
        // figures. Mirpur has 500 + 300 = 800.00 over 2 invoices, and Dhanmondi has only 400.00
        // over 1. The total is 3 invoices from chemists 3 and 4 (2 chemists), 1,200.00.
        invoice(4, 11, "Dhanmondi", 900, "2020-01-01T10:00:00");
        activity.getNavController().navigate(R.id.dest_invoice_summary, new Bundle());
        // Runs the queued navigation so shown() returns the new screen.
        ShadowLooper.idleMainLooper();
        Fragment screen = shown();
        assertTrue(screen instanceof InvoiceSummaryTabHolderFragment);
        // Joining the texts with "|" makes the check positional: the Mirpur row must be directly
        // followed by the Dhanmondi row.
        await(() -> String.join("|", texts(screen.getView())).contains("Mirpur: 2 invoices, 800.00|Dhanmondi: 1 invoices, 400.00"));
        String shown = String.join("|", texts(screen.getView()));
        assertTrue(shown, shown.contains("User|Chemist|Product") && shown.contains("3 invoices, 2 chemists, total 1,200.00"));
    }
}
