/*
 * Runs the delivery person's invoice screens under Robolectric against backend resources. It
 * covers the list opened from the home menu, an invoice's details, the payment dialog on the
 * collect-payment screen and the status filter. Each test seeds one in-delivery invoice with 500
 * payable and 200 due, opens a screen from the menu and waits for the adapter count before
 * touching any row. The payment tests first wait for the screen's payment-method view model to
 * hold its methods. Only then do they tap the row, fill the dialog that opens and check what the
 * backend stored, or did not store.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import invoice2.InvoiceDpFilterDialog;
import invoice2.PaymentMethodViewModel;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The delivery person's invoices: the list, an invoice's details, and collecting a payment while delivering. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryPersonInvoiceScreensTest extends VisitsTestSupport {

    /**
     * Returns the id the backend gives the seeded invoice, so the payment tests can compare it
     * with the invoice id the stored payment carries.
     */
    private long seedInvoice() {
        return backend.resource("dmsInvoice").add(json("{'code':'INV-7','createdAt':'" + TODAY + "','status':'IN_DELIVERY','netPayable':500,'dueAmount':200,"
                + "'chemist':{'id':7,'name':'City Pharmacy'},'user':{'id':3,'name':'Rahim','code':'U3'},"
                + "'invoiceItems':[{'productDto':{'id':1,'name':'Napa','code':'P1'},'quantity':10,'bonus':1,'totalQuantity':11,'unitPrice':50,'totalAmount':500}]}"));
    }

    /**
     * Measures and lays out the list on every lookup so view holders exist for
     * findViewHolderForAdapterPosition. Because it also runs inside the await conditions, the
     * layout is repeated each time a condition is checked.
     */
    private static RecyclerView list(Fragment screen) {
        RecyclerView list = screen.requireView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void listsTheInvoicesToDeliverAndOpensOne() throws Exception {
        seedInvoice();
        Fragment screen = openFromMenu(R.string.menu_dp_invoices);
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        // The count label reflects the single seeded invoice.
        assertTrue(texts(screen.requireView()).contains("Invoices: 1"));
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shown() instanceof InvoiceForDpDetailsFragment && texts(shown().requireView()).toString().contains("Napa"));
        String text = texts(shown().requireView()).toString();
        assertTrue(text, text.contains("Napa · P1 · 50.0 · 500.0 · 10.0 · 1.0"));
        // Both figures come from the seeded total quantity of 11, which is the quantity of 10 plus
        // the bonus of 1.
        assertTrue(text, text.contains("Quantity: 11 of 11"));
        assertTrue(shown().requireView().findViewById(R.id.paymentButton).isEnabled());
    }

    @Test
    public void collectsAPaymentAgainstAnInvoice() throws Exception {
        long invoiceId = seedInvoice();
        backend.resource("paymentMethod").add(json("{'name':'Cash','active':true}"));
        Fragment screen = openFromMenu(R.string.menu_dp_collect_payment);
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        // ViewModelProvider on the fragment returns the fragment's own instance, the one the
        // screen fills. Waiting on its methods ensures the dialog opens with a method to pick.
        PaymentMethodViewModel methods = new ViewModelProvider(screen).get(PaymentMethodViewModel.class);
        await(() -> methods.getPaymentMethods().getValue() != null);
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The dialog the row click just opened is the latest one ShadowDialog recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.amountEditText);
        // 150 is within the invoice's 200 due, so the dialog should accept it.
        amount.setText("150");
        dialog.findViewById(R.id.submitButton).performClick();
        await(() -> "Payment added successfully".equals(lastMessage()));
        // An empty JsonObject query returns every stored payment; the first one is the payment
        // just made.
        JsonObject payment = backend.resource("dmsPayment").find(new JsonObject()).get(0);
        assertEquals(150.0, payment.get("amount").getAsDouble(), 0.001);
        assertEquals(invoiceId, payment.get("invoiceId").getAsLong());
        // The test expects the cash method, the only payment method seeded, to carry id 1.
        assertEquals(1L, payment.get("paymentMethodId").getAsLong());
        // The collected 150 is also recorded on the invoice itself as its unprocessed payment.
        assertEquals(150.0, backend.resource("dmsInvoice").get(invoiceId).get("unprocessedPayment").getAsDouble(), 0.001);
    }

    @Test
    public void refusesAnAmountAboveTheDue() throws Exception {
        seedInvoice();
        backend.resource("paymentMethod").add(json("{'name':'Cash','active':true}"));
        Fragment screen = openFromMenu(R.string.menu_dp_collect_payment);
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        PaymentMethodViewModel methods = new ViewModelProvider(screen).get(PaymentMethodViewModel.class);
        await(() -> methods.getPaymentMethods().getValue() != null);
        list(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.amountEditText);
        // 250 is above the 200 due, so the dialog must reject it.
        amount.setText("250");
        dialog.findViewById(R.id.submitButton).performClick();
        ShadowLooper.idleMainLooper();
        // On rejection the dialog stays open and shows an error on the amount field naming the due
        // with two decimals, and no payment is stored.
        assertTrue(dialog.isShowing());
        assertEquals("Enter an amount above 0 and up to 200.00", String.valueOf(amount.getError()));
        assertEquals(0, backend.resource("dmsPayment").find(new JsonObject()).size());
    }

    @Test
    public void filterByStatusKeepsOnlyThoseInvoices() throws Exception {
        seedInvoice();
        // A second, delivered invoice with nothing due gives the filter something to drop.
        backend.resource("dmsInvoice").add(json("{'code':'INV-8','createdAt':'" + TODAY + "','status':'DELIVERED','netPayable':300,'dueAmount':0}"));
        Fragment screen = openFromMenu(R.string.menu_dp_invoices);
        await(() -> list(screen).getAdapter().getItemCount() == 2);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        InvoiceDpFilterDialog dialog = (InvoiceDpFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) dialog.requireView().findViewById(R.id.spStatus)).setSelection(2);
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(R.id.btnApply).performClick();
        // After position 2 of the status spinner is applied, exactly one of the two invoices must
        // remain.
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(texts(screen.requireView()).contains("Invoices: 1"));
    }
}
