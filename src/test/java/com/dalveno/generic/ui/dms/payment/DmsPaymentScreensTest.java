/*
 * Exercises the distribution payment screens under Robolectric. It covers the weekly payment list
 * with its summary and status filter, a payment's details and approval, and payment entry against
 * an invoice, including a return adjustment drawn from a chemist's return balance. Tests seed
 * backend resources, then open screens from the home menu or by navigating with an argument
 * bundle. They wait on the list's laid-out children or on the last message shown, then check the
 * screen's text views and the records the backend holds afterwards. The last two tests start from
 * the details of two kinds of invoice. They check that a payment lowers the due of only the
 * invoice it was entered against.
 */
package com.dalveno.generic.ui.dms.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.UserSession;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import dms.payment.PaymentFilterDialogFragment;

/** The distribution system's payment screens as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DmsPaymentScreensTest extends VisitsTestSupport {

    /**
     * Builds one payment record. The chemist is nested with a name made from its id, and the user
     * is passed in as raw JSON text. Amount, approval and return-adjustment flags are added as
     * typed properties, and a null approval becomes JSON null. Returns the id the backend assigns.
     */
    private long payment(long chemist, String user, double amount, Boolean approved, boolean returnAdjustment, String paidAt) {
        JsonObject payment = json("{'chemist':{'id':" + chemist + ",'name':'Chemist " + chemist + "'},'user':" + user + ",'paidAt':'" + paidAt + "'}");
        payment.addProperty("amount", amount);
        payment.addProperty("isApproved", approved);
        payment.addProperty("returnAdjustment", returnAdjustment);
        return backend.resource("dmsPayment").add(payment);
    }

    /**
     * The tests count this list with getChildCount, which counts laid-out row views rather than
     * adapter items.
     */
    private static RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.rvPayments);
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheWeeksRegularPaymentsWithTheirSummaryAndFiltersThemByStatus() throws Exception {
        // Of these four payments, only the first two show. The third is a return adjustment and
        // the fourth is outside the week. So the summary counts 500 + 300 = 800 across chemists 3
        // and 4 and two distinct users.
        payment(3, "{'id':7,'name':'Karim','code':'K7'}", 500, true, false, TODAY);
        payment(4, "{'id':8,'name':'Rahim','code':'R8'}", 300, null, false, TODAY);
        payment(4, "{'id':8,'name':'Rahim','code':'R8'}", 200, null, true, TODAY);
        payment(5, "{'id':8,'name':'Rahim','code':'R8'}", 900, null, false, "2020-01-01T10:00:00");
        Fragment screen = openFromMenu(R.string.menu_dms_payments);
        assertTrue(screen instanceof DmsPaymentListFragment);
        await(() -> list(screen).getChildCount() == 2);
        String shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Chemist 3") && shown.contains("Karim (K7)") && shown.contains("Chemist 4"));
        assertEquals("2 payments", text(screen, R.id.tvPaymentCount));
        assertEquals("Value: 800.0", text(screen, R.id.tvTotalAmount));
        assertEquals("Chemists: 2", text(screen, R.id.tvChemistCount));
        assertEquals("2 persons", text(screen, R.id.tvPersonCount));

        // Opens the filter from the activity's menu; the dialog is then found on the screen's
        // child fragment manager under the "filter" tag.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        PaymentFilterDialogFragment filter = (PaymentFilterDialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        // Position 2 keeps only the approved payment of chemist 3 and drops the pending one of
        // chemist 4.
        filter.getView().<Spinner>findViewById(R.id.statusSpinner).setSelection(2);
        ShadowLooper.idleMainLooper();
        filter.getView().findViewById(R.id.applyButton).performClick();
        await(() -> list(screen).getChildCount() == 1);
        shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Chemist 3"));
        assertFalse(shown, shown.contains("Chemist 4"));
    }

    @Test
    public void opensAPaymentFromTheList() throws Exception {
        payment(3, "{'id':7,'name':'Karim','code':'K7'}", 500, null, false, TODAY);
        Fragment screen = openFromMenu(R.string.menu_dms_payments);
        await(() -> list(screen).getChildCount() == 1);
        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof DmsPaymentDetailsFragment);
        // The details load after navigation, so the test waits for the chemist name before reading
        // any field.
        await(() -> "Chemist 3".equals(text(details, R.id.tvChemist)));
        assertEquals("500.0", text(details, R.id.tvAmount));
        assertEquals("Karim (K7)", text(details, R.id.tvUserName));
        // A payment whose approval is JSON null reads as pending.
        assertEquals("Pending", text(details, R.id.tvStatus));
    }

    @Test
    public void entersAPaymentAgainstAnInvoiceAsAReturnAdjustmentWithinTheBalance() throws Exception {
        // Grants the permissions the entry screen checks: invoice payment entry and chemist
        // viewing.
        UserSession.savePermissions(activity, Set.of("ENTRY_PAYMENT_FOR_INVOICE_DMS", "VIEW_CHEMIST"));
        backend.resource("paymentMethod").add(json("{'name':'Cash','active':true}"));
        // Chemist 3 has 200 of return balance, less than the invoice's 500 due.
        backend.resource("chemistReturnBalance").add(json("{'id':3,'available':200}"));
        long invoice = backend.resource("dmsInvoice").add(json("{'chemist':{'id':3,'name':'Lazz Pharma'},'code':'INV-1','dueAmount':500}"));
        // The entry screen takes the invoice id, its due, its chemist and the unprocessed amount
        // as navigation arguments.
        Bundle args = new Bundle();
        args.putLong("ID", invoice);
        args.putDouble("due_amount", 500);
        args.putLong("CHEMIST_ID", 3);
        args.putDouble("unprocessed_amount", 0);
        activity.getNavController().navigate(R.id.dest_dms_entry_payment, args);
        ShadowLooper.idleMainLooper();
        Fragment entry = shown();
        assertTrue(entry instanceof DmsEntryPaymentFragment);
        await(() -> text(entry, R.id.tvAvailableBalance).endsWith("200.0"));
        // The amount field starts with the full due of 500.
        assertEquals("500.0", text(entry, R.id.etAmount));

        // With return adjustment chosen, the prefilled 500 exceeds the 200 balance, so submitting
        // shows the balance validation toast.
        entry.getView().findViewById(R.id.rbReturnAdjustment).performClick();
        entry.getView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.dms_available_balance_validation), ShadowToast.getTextOfLatestToast());

        ((EditText) entry.getView().findViewById(R.id.etAmount)).setText("150");
        // 150 fits within both the 200 balance and the 500 due.
        entry.getView().findViewById(R.id.btnSubmit).performClick();
        await(() -> activity.getString(R.string.payment_added_successfully).equals(lastMessage()));
        // The one stored payment is read back under id 1.
        JsonObject paid = backend.resource("dmsPayment").get(1);
        assertEquals(150.0, paid.get("amount").getAsDouble(), 0);
        assertTrue(paid.get("returnAdjustment").getAsBoolean());
        // The due drops 500 − 150 = 350 and the balance drops 200 − 150 = 50.
        assertEquals(350.0, backend.resource("dmsInvoice").get(invoice).get("dueAmount").getAsDouble(), 0);
        assertEquals(50.0, backend.resource("chemistReturnBalance").get(3).get("available").getAsDouble(), 0);
    }

    @Test
    public void approvesAPaymentFromItsDetails() throws Exception {
        long id = payment(3, "{'id':7,'name':'Karim','code':'K7'}", 500, null, false, TODAY);
        Fragment screen = openFromMenu(R.string.menu_dms_payments);
        await(() -> list(screen).getChildCount() == 1);
        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        await(() -> "Chemist 3".equals(text(details, R.id.tvChemist)));
        details.getView().findViewById(R.id.approveButton).performClick();
        await(() -> activity.getString(R.string.approve_successful).equals(lastMessage()));
        assertTrue(backend.resource("dmsPayment").get(id).get("isApproved").getAsBoolean());
    }

    @Test
    public void aPaymentAgainstADmsInvoiceLowersItsDueAndCarriesItsChemistAndUser() throws Exception {
        UserSession.savePermissions(activity, Set.of("ENTRY_PAYMENT_FOR_INVOICE_DMS"));
        // A user record with id 1 is seeded; the payment list later shows this user, with code K1,
        // on the new payment.
        backend.resource("user").add(json("{'id':1,'name':'Karim','code':'K1'}"));
        backend.resource("paymentMethod").add(json("{'name':'Cheque','active':true}"));
        // The invoice has 340 due, so a payment of 140 should leave 200.
        long invoice = backend.resource("dmsInvoice").add(json("{'code':'DM-11','createdAt':'" + TODAY + "','status':'IN_DELIVERY','netPayable':500,'dueAmount':340,"
                + "'chemist':{'id':7,'name':'City Pharmacy'},'user':{'id':3,'name':'Rahim','code':'U3'}}"));
        Fragment invoices = openFromMenu(R.string.menu_dms_invoices);
        RecyclerView rows = invoices.requireView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The condition waits both for navigation away from the list and for the details to load.
        await(() -> shown() != invoices && texts(shown().requireView()).toString().contains("City Pharmacy"));
        shown().requireView().findViewById(R.id.paymentButton).performClick();
        ShadowLooper.idleMainLooper();
        Fragment entry = shown();
        assertTrue(entry instanceof DmsEntryPaymentFragment);
        // The test submits only once the method spinner sits at position 1, where the seeded
        // method appears after loading.
        await(() -> ((Spinner) entry.requireView().findViewById(R.id.spPaymentMethod)).getSelectedItemPosition() == 1);
        ((EditText) entry.requireView().findViewById(R.id.etAmount)).setText("140");
        entry.requireView().findViewById(R.id.btnSubmit).performClick();
        await(() -> activity.getString(R.string.payment_added_successfully).equals(lastMessage()));
        // 340 − 140 = 200 is left due on the invoice.
        assertEquals(200.0, backend.resource("dmsInvoice").get(invoice).get("dueAmount").getAsDouble(), 0);

        Fragment payments = openFromMenu(R.string.menu_dms_payments);
        await(() -> list(payments).getChildCount() == 1);
        String shown = String.join("|", texts(list(payments)));
        // The new payment shows the invoice's chemist and the seeded user, and the summary counts
        // one of each.
        assertTrue(shown, shown.contains("City Pharmacy") && shown.contains("Karim (K1)"));
        assertEquals("Chemists: 1", text(payments, R.id.tvChemistCount));
        assertEquals("1 persons", text(payments, R.id.tvPersonCount));
    }

    @Test
    public void aPaymentAgainstAnAlphaInvoiceLowersItsDueNotADmsInvoices() throws Exception {
        UserSession.savePermissions(activity, Set.of("ENTRY_PAYMENT_FOR_INVOICE_DMS"));
        backend.resource("paymentMethod").add(json("{'name':'Cash','active':true}"));
        // A distribution invoice with 500 due is seeded alongside the alpha invoice to prove it
        // stays untouched.
        long dms = backend.resource("dmsInvoice").add(json("{'code':'DM-1','dueAmount':500,'chemist':{'id':3,'name':'Lazz Pharma'}}"));
        long alpha = backend.resource("alphaInvoice").add(json("{'code':'AI-1','createdAt':'" + TODAY + "','status':'DELIVERED','netPayable':400,'dueAmount':400,"
                + "'chemist':{'id':7,'name':'City Pharmacy'}}"));
        Fragment invoices = openFromMenu(R.string.menu_alpha_invoices);
        RecyclerView rows = invoices.requireView().findViewById(R.id.rvInvoiceList);
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shown() != invoices && texts(shown().requireView()).toString().contains("City Pharmacy"));
        shown().requireView().findViewById(R.id.btnPayment).performClick();
        ShadowLooper.idleMainLooper();
        Fragment entry = shown();
        await(() -> ((Spinner) entry.requireView().findViewById(R.id.spPaymentMethod)).getSelectedItemPosition() == 1);
        ((EditText) entry.requireView().findViewById(R.id.etAmount)).setText("100");
        entry.requireView().findViewById(R.id.btnSubmit).performClick();
        await(() -> activity.getString(R.string.payment_added_successfully).equals(lastMessage()));
        // The alpha invoice drops 400 − 100 = 300 while the distribution invoice keeps its 500.
        assertEquals(300.0, backend.resource("alphaInvoice").get(alpha).get("dueAmount").getAsDouble(), 0);
        assertEquals(500.0, backend.resource("dmsInvoice").get(dms).get("dueAmount").getAsDouble(), 0);
        // The payment is still stored among dmsPayment records, carrying the alpha invoice's
        // chemist 7.
        assertEquals(7, backend.resource("dmsPayment").get(1).getAsJsonObject("chemist").get("id").getAsLong());
    }
}
