/*
 * Drives the distribution invoice screens under Robolectric. Each test seeds invoice records into
 * the backend's dmsInvoice resource and opens the list from the home menu. It then waits until the
 * adapter holds the rows expected for the default date window and reads every text on screen. The
 * filter test goes through the options menu, the dialog found under the "filter" tag and its apply
 * button. The details test lays the list out, clicks the first row and waits for the details
 * fragment to show the seeded item.
 */
package com.dalveno.generic.ui.dms.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import invoice.list.InvoiceFilterDialog;

/** The DMS invoice list with its filter and totals, and an invoice's details, opened from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class DmsInvoiceScreensTest extends VisitsTestSupport {

    /**
     * Seeds three invoices. One is in delivery with 500 payable, 200 due, one item and one extra
     * discount. One is delivered for 300 with nothing due. One is an old delivered invoice of 900,
     * which the list's window must leave out.
     */
    private void seedInvoices() {
        backend.resource("dmsInvoice").add(json("{'code':'INV-1','createdAt':'" + TODAY + "','status':'IN_DELIVERY','netPayable':500,'dueAmount':200,"
                + "'chemist':{'id':7,'name':'City Pharmacy'},'user':{'id':3,'name':'Rahim','code':'U3'},"
                + "'invoiceItems':[{'productDto':{'id':1,'name':'Napa','code':'P1'},'quantity':10,'bonus':1,'totalQuantity':11,'unitPrice':50,'totalAmount':500}],"
                + "'invoiceAdditionalDiscounts':[{'offer':{'id':4,'name':'Eid offer'},'discount':20}]}"));
        backend.resource("dmsInvoice").add(json("{'code':'INV-2','createdAt':'" + TODAY + "','status':'DELIVERED','netPayable':300,'dueAmount':0,"
                + "'chemist':{'id':8,'name':'Green Drugs'},'user':{'id':3,'name':'Rahim','code':'U3'}}"));
        backend.resource("dmsInvoice").add(json("{'code':'INV-OLD','createdAt':'2020-01-05T10:00:00','status':'DELIVERED','netPayable':900,'dueAmount':0,"
                + "'chemist':{'id':7,'name':'City Pharmacy'},'user':{'id':3,'name':'Rahim','code':'U3'}}"));
    }

    private RecyclerView list(Fragment screen) {
        return screen.requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void listShowsTheLastWeeksInvoicesWithTotals() throws Exception {
        seedInvoices();
        Fragment screen = openFromMenu(R.string.menu_dms_invoices);
        // Two rows are expected because only the two invoices created today fall inside the
        // window.
        await(() -> list(screen).getAdapter().getItemCount() == 2);
        List<String> shown = texts(screen.requireView());
        assertTrue(shown.toString(), shown.contains("Invoices: 2"));
        // The value adds the net payable of the two in-window invoices, 500 + 300 = 800, and the
        // due adds 200 + 0. Counting the old 900 would have made the value 1700.
        assertTrue(shown.toString(), shown.contains("Value: 800.0"));
        assertTrue(shown.toString(), shown.contains("Due: 200.0"));
        // The in-delivery invoice's own due also appears in a currency form with two decimals.
        assertTrue(shown.toString(), shown.contains("Due: Tk 200.00"));
        // The old invoice's code must not appear anywhere among the shown texts.
        assertFalse(shown.toString(), shown.toString().contains("INV-OLD"));
    }

    @Test
    public void filterByStatusKeepsOnlyThoseInvoices() throws Exception {
        seedInvoices();
        Fragment screen = openFromMenu(R.string.menu_dms_invoices);
        await(() -> list(screen).getAdapter().getItemCount() == 2);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        InvoiceFilterDialog dialog = (InvoiceFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
        Spinner status = dialog.requireView().findViewById(R.id.statusSpinner);
        // After position 2 of the status spinner is applied, only the delivered invoice remains.
        status.setSelection(2);
        // Draining the main looper delivers the spinner's selection before the apply button reads
        // it.
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(R.id.applyButton).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(texts(screen.requireView()).toString(), texts(screen.requireView()).toString().contains("INV-2"));
    }

    @Test
    public void tappingAnInvoiceShowsItsItemsAndDiscounts() throws Exception {
        seedInvoices();
        Fragment screen = openFromMenu(R.string.menu_dms_invoices);
        await(() -> list(screen).getAdapter().getItemCount() == 2);
        RecyclerView list = list(screen);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits both for navigation to the details fragment and for its item text, since the
        // details load after the screen appears.
        await(() -> shown() instanceof InvoiceDetailsFragment && texts(shown().requireView()).toString().contains("Napa"));
        View details = shown().requireView();
        String text = texts(details).toString();
        // The item line reads name, code, unit price, total amount, quantity and bonus, taken from
        // the seeded 50, 500, 10 and 1.
        assertTrue(text, text.contains("Napa · P1 · 50.0 · 500.0 · 10.0 · 1.0"));
        assertTrue(text, text.contains("Eid offer · 20.0"));
        // The IN_DELIVERY status code is shown as a readable label.
        assertTrue(text, text.contains("Status: In delivery"));
        assertTrue(text, text.contains("Rahim (U3)"));
        // Payment stays enabled for this invoice, which has 200 still due.
        assertTrue(details.findViewById(R.id.paymentButton).isEnabled());
    }
}
