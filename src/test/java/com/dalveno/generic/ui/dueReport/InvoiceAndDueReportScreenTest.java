/*
 * Drives the invoice-and-due report through the app's menus under Robolectric, with invoices
 * seeded on the backend inherited from VisitsTestSupport. openReport sets up the session user and
 * roles, opens the reports hub and clicks the report's row. rows flattens the report's texts into
 * one string, so each check compares a single value. The first test walks down from the supervisor
 * level to a rep and back. The second widens the filter's start date and expects an older invoice
 * to join the totals.
 */
package com.dalveno.generic.ui.dueReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.menu.UserSession;
import app.user.api.UserSelfRequest;

/** The invoice and due report by user, opened from the reports hub: drilling down the team, stepping back, the filter's period. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndDueReportScreenTest extends VisitsTestSupport {

    /**
     * Salam and Karim share market 10, while Rahim has only market 11; the first test expects
     * Salam's team to list Karim alone.
     */
    private static final String SUPERVISOR = "{'id':2,'name':'Salam','code':'S2','userRole':{'id':2,'rank':2},'marketList':[{'id':10}]}";
    private static final String REP = "{'id':3,'name':'Karim','code':'K3','userRole':{'id':3,'rank':3},'marketList':[{'id':10}]}";
    private static final String OTHER_REP = "{'id':4,'name':'Rahim','code':'R4','userRole':{'id':3,'rank':3},'marketList':[{'id':11}]}";

    /**
     * The user goes in as embedded JSON text, and market, amount and due are added as numeric
     * properties. The report is expected to show collected as amount minus due: 500 and 100 give
     * 400.00.
     */
    private void invoice(long market, String user, double amount, double due, String day) {
        JsonObject invoice = json("{'user':" + user + ",'invoiceDate':'" + day + "'}");
        invoice.addProperty("marketId", market);
        invoice.addProperty("amount", amount);
        invoice.addProperty("dueAmount", due);
        backend.resource("chemistInvoice").add(invoice);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; contentEquals
     * accepts any CharSequence, so styled text matches too. Returns null when nothing matches,
     * which the await in openReport polls on.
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

    private Fragment openReport() throws Exception {
        // Seeds a rank-1 user and roles ranked 1 to 3, then fetches the session user and waits
        // until UserSession.load returns it.
        backend.resource("user").add(json("{'id':1,'name':'Boss','code':'B1','userRole':{'id':1,'rank':1}}"));
        for (int rank = 1; rank <= 3; rank++) backend.resource("userRole").add(json("{'id':" + rank + ",'rank':" + rank + "}"));
        new UserSelfRequest(activity, null).request();
        await(() -> UserSession.load(activity) != null);
        Fragment hub = openFromMenu(R.string.menu_reports);
        await(() -> find(hub.getView(), "Invoice and due by user") != null);
        View entry = find(hub.getView(), "Invoice and due by user");
        while (!(entry.getParent() instanceof RecyclerView)) entry = (View) entry.getParent();
        // The loop above climbs from the label to the direct child of the RecyclerView, the row
        // item, which is what gets clicked; idling the main looper lets the navigation finish
        // before shown() is read.
        entry.performClick();
        ShadowLooper.idleMainLooper();
        Fragment report = shown();
        assertTrue(report instanceof InvoiceAndDueReportByUserFragment);
        return report;
    }

    /**
     * Joins the container's texts with '|', so a single row reads 'name (code)|summary'.
     */
    private static String rows(Fragment report) {
        return String.join("|", texts(report.getView().findViewById(R.id.reportContainer)));
    }

    @Test
    public void drillsFromTheSupervisorsToHisTeamAndBack() throws Exception {
        invoice(10, SUPERVISOR, 500, 100, TODAY);
        invoice(10, REP, 300, 50, TODAY);
        invoice(11, OTHER_REP, 200, 0, TODAY);
        Fragment report = openReport();
        View back = report.getView().findViewById(R.id.filterButton);
        String supervisors = "Salam (S2)|1 invoices, amount 500.00, collected 400.00, due 100.00";
        await(() -> rows(report).equals(supervisors));
        assertEquals(View.GONE, back.getVisibility());

        // findViewById returns the first itemLayout in the container, the first row; opening Salam
        // lists Karim, shows his figures in tvTotal, and makes the back control visible.
        report.getView().findViewById(R.id.reportContainer).findViewById(R.id.itemLayout).performClick();
        await(() -> rows(report).equals("Karim (K3)|1 invoices, amount 300.00, collected 250.00, due 50.00"));
        TextView total = report.getView().findViewById(R.id.tvTotal);
        await(() -> "1 invoices, amount 300.00, collected 250.00, due 50.00".contentEquals(total.getText()));
        assertEquals(View.VISIBLE, back.getVisibility());

        // Karim, at rank 3, has no one ranked below him, so clicking his row is expected only to
        // raise this toast.
        report.getView().findViewById(R.id.reportContainer).findViewById(R.id.itemLayout).performClick();
        assertEquals("No team below this user", ShadowToast.getTextOfLatestToast());

        back.performClick();
        await(() -> rows(report).equals(supervisors));
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void theFiltersPeriodReachesTheReport() throws Exception {
        invoice(10, SUPERVISOR, 500, 100, TODAY);
        // Dated 2020-01-15, outside the default period, so at first only today's 500 invoice is
        // counted.
        invoice(10, SUPERVISOR, 700, 700, "2020-01-15T10:00:00");
        Fragment report = openReport();
        await(() -> rows(report).startsWith("Salam (S2)|1 invoices, amount 500.00"));

        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        Fragment dialog = report.getChildFragmentManager().findFragmentByTag("filter");
        dialog.getView().findViewById(R.id.etFromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months in updateDate are zero-based, so 0 is January and the from date becomes 1 January
        // 2020.
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        dialog.getView().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        // Both invoices counted: 500 + 700 = 1,200; collected 400 + 0 = 400; due 100 + 700 = 800.
        await(() -> rows(report).startsWith("Salam (S2)|2 invoices, amount 1,200.00, collected 400.00, due 800.00"));
    }
}
