/*
 * Runs the chemist gross payment list and detail screens from the home menu and checks their
 * filters, totals, and approve and reject actions. The grossPayment helper stores a payment with
 * one invoice of the same amount and an approval state, where null means pending. Approve and
 * reject both go through a confirmation dialog, which confirm accepts. Each outcome is checked on
 * the stored record and on the screen, which updates after the change.
 */
package com.dalveno.generic.ui.zenbeTec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The chemist gross payment screens as a user runs them from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GrossPaymentScreensTest extends VisitsTestSupport {

    private long grossPayment(String chemist, double amount, Boolean approved, String createdAt) {
        JsonObject payment = json("{'chemist':{'id':3,'name':'" + chemist + "'},'user':{'id':7,'name':'Karim'},'createdAt':'" + createdAt + "',"
                + "'paymentList':[{'invoiceId':1,'invoiceNo':'INV-1','amount':" + amount + "}]}");
        payment.addProperty("amount", amount);
        // A null approval is stored as a JSON null, the pending state, while true and false mean
        // approved and rejected.
        payment.addProperty("isApproved", approved);
        return backend.resource("chemistGrossPayment").add(payment);
    }

    private static RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.recyclerView);
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    /**
     * Idling first lets the dialog appear before its positive button is pressed.
     */
    private static void confirm() {
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listsTodaysApprovedPaymentsWithTheTotalThenApprovesAPendingOne() throws Exception {
        // Of the four payments only one is approved and dated today, so the default view lists one
        // row with a total of 500.00; the rejected and the old payments stay hidden.
        grossPayment("Lazz Pharma", 500, true, TODAY);
        long pending = grossPayment("Tamanna Drug", 300, null, TODAY);
        grossPayment("Rejected Drug", 100, false, TODAY);
        grossPayment("Old Pharma", 900, true, "2020-01-01T10:00:00");
        Fragment screen = openFromMenu(R.string.menu_gross_payments);
        assertTrue(screen instanceof ZenbeTecListFragment);
        await(() -> list(screen).getChildCount() == 1 && "Total 500.00".equals(text(screen, R.id.tvAmount)));
        assertTrue(String.join("|", texts(list(screen))).contains("Lazz Pharma"));

        // The pending chip switches the list to unapproved payments, and the total follows the
        // filter.
        screen.getView().findViewById(R.id.pendingChip).performClick();
        await(() -> String.join("|", texts(list(screen))).contains("Tamanna Drug"));
        assertEquals("Total 300.00", text(screen, R.id.tvAmount));
        assertFalse(String.join("|", texts(list(screen))).contains("Lazz"));

        list(screen).getChildAt(0).findViewById(R.id.approve).performClick();
        confirm();
        await(() -> activity.getString(R.string.approve_successful).equals(lastMessage()));
        assertTrue(backend.resource("chemistGrossPayment").get(pending).get("isApproved").getAsBoolean());
        // Once approved, the payment leaves the pending list, which becomes empty.
        await(() -> list(screen).getChildCount() == 0);
    }

    @Test
    public void opensAPendingPaymentWithItsInvoicesAndRejectsIt() throws Exception {
        long id = grossPayment("Tamanna Drug", 300, null, TODAY);
        Fragment screen = openFromMenu(R.string.menu_gross_payments);
        screen.getView().findViewById(R.id.pendingChip).performClick();
        await(() -> list(screen).getChildCount() == 1);
        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof ZenbeTecDetailsFragment);
        await(() -> "Tamanna Drug".equals(text(details, R.id.tvChemist)));
        assertEquals("Pending", text(details, R.id.statusText));
        // Each invoice row shows its number and its amount with two decimals.
        assertEquals("INV-1|300.00", String.join("|", texts(details.getView().findViewById(R.id.paymentContainer))));

        details.getView().findViewById(R.id.rejectButton).performClick();
        confirm();
        await(() -> activity.getString(R.string.reject_successful).equals(lastMessage()));
        assertFalse(backend.resource("chemistGrossPayment").get(id).get("isApproved").getAsBoolean());
        // The detail screen updates its status in place after the rejection.
        await(() -> "Rejected".equals(text(details, R.id.statusText)));
    }
}
