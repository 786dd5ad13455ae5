/*
 * Runs the payment list, approval, details and edit screens against payment records in the
 * backend, checking both the rendered rows and the records written back. payment() seeds one
 * record and returns its id, so a test can read the record again after an action. list() and
 * text() read the screen's RecyclerView and a TextView by id. Loading, dialogs and navigation
 * finish asynchronously, so each action is followed by await or an idled main looper.
 */
package com.dalveno.generic.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import paymentui.PaymentFilterDialog;

/** The payment screens as a user runs them from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest extends VisitsTestSupport {

    /**
     * The user is spliced in as raw JSON so a test can add a supervisor. Gson's addProperty with a
     * null Boolean stores JSON null, which these screens show as Pending.
     */
    private long payment(String chemist, String user, double amount, Boolean approved, String time) {
        JsonObject payment = json("{'active':true,'chemist':{'id':5,'name':'" + chemist + "'},'user':" + user + ",'collectionTime':'" + time + "'}");
        payment.addProperty("amount", amount);
        payment.addProperty("isApproved", approved);
        return backend.resource("payment").add(payment);
    }

    private static RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.recyclerView);
    }

    private static String text(Fragment screen, int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void listsOwnPaymentsOfTodayWithTheirTotalAndFiltersThemByStatus() throws Exception {
        // Of the four payments, only two belong to the signed-in user 7 and are dated today. The
        // old one and user 8's one drop out, leaving 2 payments totalling 500 + 300 = 800.
        signInAs(7);
        payment("Lazz Pharma", "{'id':7,'name':'Karim'}", 500, null, TODAY);
        payment("Tamanna Drug", "{'id':7,'name':'Karim'}", 300, true, TODAY);
        payment("Old Pharma", "{'id':7,'name':'Karim'}", 900, null, "2020-01-01T10:00:00");
        payment("Other Pharma", "{'id':8,'name':'Rahim'}", 100, null, TODAY);
        Fragment screen = openFromMenu(R.string.menu_payments);
        assertTrue(screen instanceof PaymentListFragment);
        await(() -> list(screen).getChildCount() == 2);
        String shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Lazz Pharma") && shown.contains("Tamanna Drug") && shown.contains("Approved"));
        assertEquals("2 payments, total 800.00", text(screen, R.id.tvSummary));

        // The filter action opens a dialog tagged filter on the screen's child fragment manager;
        // the looper is idled so the dialog is attached before the lookup.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        PaymentFilterDialog filter = (PaymentFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
        // Status position 1 keeps only payments that are not yet approved, leaving the 500 row.
        filter.getView().<Spinner>findViewById(R.id.statusSpinner).setSelection(1);
        filter.getView().findViewById(R.id.applyButton).performClick();
        await(() -> list(screen).getChildCount() == 1);
        shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Lazz Pharma") && shown.contains("Pending"));
        assertFalse(shown, shown.contains("Tamanna"));
    }

    @Test
    public void opensAWaitingPaymentOfASubordinateAndApprovesIt() throws Exception {
        // Both payments belong to a user with supervisor id 1; only the one with a null isApproved
        // is expected in the approval list.
        long id = payment("Lazz Pharma", "{'id':7,'name':'Karim','supervisor':{'id':1}}", 500, null, TODAY);
        payment("Tamanna Drug", "{'id':7,'name':'Karim','supervisor':{'id':1}}", 300, true, TODAY);
        Fragment approvals = openFromMenu(R.string.menu_payment_approval);
        await(() -> list(approvals).getChildCount() == 1);
        list(approvals).getChildAt(0).performClick();
        // Tapping the row navigates to the details screen; idling lets the navigation finish
        // before shown() is read.
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof PaymentDetailsFragment);
        await(() -> "Lazz Pharma".equals(text(details, R.id.tvChemist)));
        // The amount is shown as the double's text, 500.0, and a null approval is shown as
        // Pending.
        assertEquals("500.0", text(details, R.id.tvAmount));
        assertEquals("Pending", text(details, R.id.tvStatus));

        details.getView().findViewById(R.id.approveButton).performClick();
        // Success is seen as the approve_successful message, after which the stored record's
        // isApproved is true.
        await(() -> activity.getString(R.string.approve_successful).equals(lastMessage()));
        assertTrue(backend.resource("payment").get(id).get("isApproved").getAsBoolean());
    }

    @Test
    public void editsAPaymentsAmountAndSubmitsIt() throws Exception {
        signInAs(7);
        long id = payment("Lazz Pharma", "{'id':7,'name':'Karim'}", 500, null, TODAY);
        Fragment screen = openFromMenu(R.string.menu_payments);
        await(() -> list(screen).getChildCount() == 1);
        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        // Edit on the details screen opens the manage screen, prefilled with the current amount.
        shown().getView().findViewById(R.id.editButton).performClick();
        ShadowLooper.idleMainLooper();
        Fragment manage = shown();
        assertTrue(manage instanceof PaymentManageFragment);
        assertEquals("500.0", text(manage, R.id.etAmount));
        ((EditText) manage.getView().findViewById(R.id.etAmount)).setText("650");
        manage.getView().findViewById(R.id.submitButton).performClick();
        // Submitting saves the new amount 650 and sets submitted on the same record id.
        await(() -> activity.getString(R.string.payment_submitted).equals(lastMessage()));
        JsonObject saved = backend.resource("payment").get(id);
        assertEquals(650.0, saved.get("amount").getAsDouble(), 0);
        assertTrue(saved.get("submitted").getAsBoolean());
    }
}
