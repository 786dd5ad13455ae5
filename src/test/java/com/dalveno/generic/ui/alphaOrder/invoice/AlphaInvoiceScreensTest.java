/*
 * Tests the Alpha invoice list, its details screen, a sales return started from the details, and
 * the list's status filter under Robolectric. Invoices are seeded in the backend, the list is
 * opened from the home menu, and rows and totals are read back as text. The list is expected to
 * hold only the recent invoices, so a 2020 invoice is left out. A row tap leads to
 * AlphaInvoiceDetailsFragment, whose sales return button opens SalesReturnManageFragment with the
 * chemist and market ids as arguments.
 */
package com.dalveno.generic.ui.alphaOrder.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.salesReturn.SalesReturnManageFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import invoice3.InvoiceFilterDialog;

/** The Alpha invoice list with its totals and filter, an Alpha invoice's details, and a sales return started from it. */
@RunWith(RobolectricTestRunner.class)
public class AlphaInvoiceScreensTest extends VisitsTestSupport {

    @Test
    public void listsTheWeeksInvoicesAndShowsOnesDetails() throws Exception {
        // Invoice dated TODAY with one item, one bonus campaign and one general discount, so each
        // section of the details screen has exactly one line to check.
        backend.resource("alphaInvoice").add(json("{'code':'AI-1','createdAt':'" + TODAY + "','status':'DELIVERED','netPayable':1000,'dueAmount':400,"
                + "'chemist':{'id':7,'name':'City Pharmacy'},'mpo':{'id':3,'name':'Rahim','code':'U3'},'user':{'id':3,'name':'Rahim','code':'U3'},'market':{'id':2},"
                + "'items':[{'product':{'id':1,'name':'Napa','code':'P1','unitOfMeasurement':'box'},'quantity':10,'bonus':2,'unitPrice':100,'price':1000,'itemDiscount':50,'vat':50}],"
                + "'belviRelList':[{'campaignName':'Winter','description':'2 free per 10'}],"
                + "'generalDiscountList':[{'campaignName':'Loyalty','discount':30}]}"));
        // Invoice from 2020 that the list is expected to leave out, keeping the count at 1 and its
        // code off the screen.
        backend.resource("alphaInvoice").add(json("{'code':'AI-OLD','createdAt':'2020-02-01T10:00:00','status':'DELIVERED','netPayable':700,'dueAmount':0,"
                + "'chemist':{'id':7,'name':'City Pharmacy'}}"));
        Fragment screen = openFromMenu(R.string.menu_alpha_invoices);
        RecyclerView list = screen.requireView().findViewById(R.id.rvInvoiceList);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The list of texts is turned into one string with List.toString. That string serves both
        // the contains checks and the assertion failure messages.
        String text = texts(screen.requireView()).toString();
        assertTrue(text, text.contains("Invoices: 1"));
        assertTrue(text, text.contains("Due: 400.00"));
        assertFalse(text, text.contains("AI-OLD"));
        // measure(0, 0) passes UNSPECIFIED specs. The layout at 1000 by 2000 is what lets
        // findViewHolderForAdapterPosition(0) return a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shown() instanceof AlphaInvoiceDetailsFragment && texts(shown().requireView()).toString().contains("Napa"));
        text = texts(shown().requireView()).toString();
        // The item line is built from quantity 10, unit box, bonus 2 and unit price 100, with the
        // 1000 price shown with a grouping separator.
        assertTrue(text, text.contains("Napa (P1)  10 box + 2 x 100.0 = 1,000.00"));
        assertTrue(text, text.contains("Winter · 2 free per 10"));
        assertTrue(text, text.contains("Loyalty: 30.00"));
        assertTrue(text, text.contains("Status: Delivered"));
        assertTrue(text, text.contains("Due: 400.00"));
        // With 400 still due on this invoice, the payment button is expected to be enabled.
        assertTrue(shown().requireView().findViewById(R.id.btnPayment).isEnabled());
        shown().requireView().findViewById(R.id.btnSalesReturn).performClick();
        await(() -> shown() instanceof SalesReturnManageFragment);
        // The ids 7 and 2 come from the invoice's chemist and market objects.
        assertEquals(7L, shown().requireArguments().getLong("CHEMIST_ID"));
        assertEquals(2L, shown().requireArguments().getLong("MARKET_ID"));
    }

    @Test
    public void filterByStatusKeepsOnlyThoseInvoices() throws Exception {
        // Two invoices dated today with different statuses, so a status filter can keep just one.
        backend.resource("alphaInvoice").add(json("{'code':'AI-1','createdAt':'" + TODAY + "','status':'IN_DELIVERY','netPayable':100,'dueAmount':100}"));
        backend.resource("alphaInvoice").add(json("{'code':'AI-2','createdAt':'" + TODAY + "','status':'DELIVERED','netPayable':200,'dueAmount':0}"));
        Fragment screen = openFromMenu(R.string.menu_alpha_invoices);
        RecyclerView list = screen.requireView().findViewById(R.id.rvInvoiceList);
        await(() -> list.getAdapter().getItemCount() == 2);
        // The menu item is handed straight to onOptionsItemSelected as a RoboMenuItem, rather than
        // being clicked in the toolbar.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        InvoiceFilterDialog dialog = (InvoiceFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
        // The status spinner is found by the generic spinner id under the layoutStatus view.
        View status = dialog.requireView().findViewById(R.id.layoutStatus);
        ((Spinner) status.findViewById(R.id.spinner)).setSelection(2);
        // Idles so the spinner's selection is handled before apply is pressed.
        ShadowLooper.idleMainLooper();
        dialog.requireView().findViewById(R.id.btnApply).performClick();
        // Selecting index 2 of the status spinner is expected to leave one of the two invoices.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(screen.requireView()).toString().contains("Invoices: 1"));
    }
}
