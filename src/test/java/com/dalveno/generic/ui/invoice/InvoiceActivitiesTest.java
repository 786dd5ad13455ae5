/*
 * Walks the distributor and customer invoice screens, which start one another as activities. Each
 * started intent is taken from Robolectric's shadow and built into the next activity. Invoices are
 * seeded on the backend inherited from VisitsTestSupport, and the permissions saved in UserSession
 * decide which options and buttons appear. openFirstDistributorInvoice goes from the menu through
 * the option screen and the list to the details, and returns once the details have loaded. The
 * tests then cancel the invoice or deliver it, and read the backend record to see the effect.
 * Other tests cover the list's date and status filter, its search box, and a customer invoice that
 * has no customer.
 */
package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.delivery.DeliveryAddActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Set;

import app.menu.UserSession;
import model.InvoiceFilter;

/** Distributor invoices: the side menu, the list, an invoice, canceling it and delivering it. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivitiesTest extends VisitsTestSupport {

    /**
     * Seeds one invoice for distributor D5 with two lines, 10 × 50 = 500 and 5 × 20 = 100, so
     * totalAmount is 600. Returns the id the backend gave the record, so the test can read it
     * back.
     */
    private long seedInvoice(String status) {
        return backend.resource("distributorInvoice").add(json("{'status':'" + status + "','createdAt':'" + TODAY + "',"
                + "'distributor':{'id':5,'name':'North Traders','code':'D5','address':'Mirpur'},'createdBy':{'id':1,'name':'Karim'},"
                + "'totalAmount':600,'additionalDiscount':0,'adjustment':0,"
                + "'invoiceDetailList':[{'product':{'id':1,'name':'Napa'},'price':50,'quantity':10,'discount':0,'subTotal':500,'totalAmount':500},"
                + "{'product':{'id':2,'name':'Seclo'},'price':20,'quantity':5,'discount':0,'subTotal':100,'totalAmount':100}]}"));
    }

    /** The activity the given one started last, created as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk the
        // started activities in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle through resume, so the returned screen is ready to be clicked.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private InvoiceDetailsActivity openFirstDistributorInvoice() throws Exception {
        // Cancel and delivery permissions are granted as well, for the buttons the tests press on
        // the details screen.
        UserSession.savePermissions(activity, Set.of("VIEW_DISTRIBUTOR_INVOICE", "CANCEL_DISTRIBUTOR_INVOICE", "CREATE_DISTRIBUTOR_DELIVERY"));
        openFromMenu(R.string.menu_invoice_option);
        InvoiceOptionActivity option = next(activity, InvoiceOptionActivity.class);
        option.findViewById(R.id.btn_distributor_invoice).performClick();
        InvoiceListActivity list = next(option, InvoiceListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        // The list loads from the backend asynchronously, so the adapter and its single row are
        // awaited before row 0 is read.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).toString().contains("North Traders"));
        // The click uses a row view freshly built by the adapter; position 0 and id 0 select the
        // only invoice.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        InvoiceDetailsActivity details = next(list, InvoiceDetailsActivity.class);
        // Waiting for the second product's name means the details and all of their lines have
        // loaded.
        await(() -> texts(details.getWindow().getDecorView()).toString().contains("Seclo"));
        return details;
    }

    @Test
    public void listsDistributorInvoicesAndCancelsOne() throws Exception {
        long id = seedInvoice("CREATED");
        InvoiceDetailsActivity details = openFirstDistributorInvoice();
        String text = texts(details.getWindow().getDecorView()).toString();
        // Passing text as the assertion message prints the whole screen when a check fails.
        assertTrue(text, text.contains("Status: CREATED"));
        assertTrue(text, text.contains("600.00"));
        details.findViewById(R.id.btn_cancel).performClick();
        // lastMessage comes from the base class; the success text must appear before the backend
        // record is read.
        await(() -> "The invoice was canceled".equals(lastMessage()));
        assertEquals("CANCELED", backend.resource("distributorInvoice").get(id).get("status").getAsString());
    }

    @Test
    public void deliversAnInvoiceThroughADeliveryChallan() throws Exception {
        long id = seedInvoice("CREATED");
        InvoiceDetailsActivity details = openFirstDistributorInvoice();
        details.findViewById(R.id.btn_delivery_add).performClick();
        DeliveryAddActivity add = next(details, DeliveryAddActivity.class);
        await(() -> texts(add.getWindow().getDecorView()).toString().contains("Seclo"));
        add.findViewById(R.id.btn_submit).performClick();
        await(() -> "The delivery challan was created".equals(lastMessage()));
        // The first challan stored has id 1; both invoice lines become challan lines, and the
        // invoice moves to COMPLETED.
        JsonObject challan = backend.resource("distributorDelivery").get(1);
        assertEquals("IN_PROGRESS", challan.get("deliveryStatus").getAsString());
        assertEquals(2, challan.getAsJsonArray("detailList").size());
        assertEquals("COMPLETED", backend.resource("distributorInvoice").get(id).get("status").getAsString());
        // Runs any callbacks still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void filtersTheInvoiceListByDates() throws Exception {
        seedInvoice("CREATED");
        UserSession.savePermissions(activity, Set.of("VIEW_DISTRIBUTOR_INVOICE"));
        openFromMenu(R.string.menu_invoice_option);
        InvoiceOptionActivity option = next(activity, InvoiceOptionActivity.class);
        option.findViewById(R.id.btn_distributor_invoice).performClick();
        InvoiceListActivity list = next(option, InvoiceListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        // peek leaves the for-result entry in place and yields the request intent, which
        // receiveResult needs later to match the request; next then reads the started intent as
        // usual.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        InvoiceListFilterActivity filter = next(list, InvoiceListFilterActivity.class);
        Calendar from = Calendar.getInstance();
        // Calendar.set keeps the current time of day; onDateRangeChanged is called directly with
        // the range, as the date picker would call it.
        from.set(2020, Calendar.JANUARY, 1);
        Calendar to = Calendar.getInstance();
        to.set(2020, Calendar.JANUARY, 31);
        filter.onDateRangeChanged(from, to);
        ((Spinner) filter.findViewById(R.id.spinner_status)).setSelection(4);
        // Spinner position 4 is the COMPLETED status, as checked below; applying puts the chosen
        // InvoiceFilter in the result intent under FILTER_DETAILS.
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply_filter));
        InvoiceFilter chosen = (InvoiceFilter) shadowOf(filter).getResultIntent().getSerializableExtra("FILTER_DETAILS");
        assertEquals("COMPLETED", chosen.getStatus());
        // Handing that result back to the list filters it. The seeded invoice is CREATED and dated
        // today, so neither January 2020 nor COMPLETED admits it, and the list empties.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await(() -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void theSearchOpensFromTheBarAndNarrowsTheList() throws Exception {
        seedInvoice("CREATED");
        // A second distributor invoice with no lines, so the search has two rows to narrow.
        backend.resource("distributorInvoice").add(json("{'status':'CREATED','createdAt':'" + TODAY + "','distributor':{'id':6,'name':'South Pharma'},"
                + "'createdBy':{'id':1,'name':'Karim'},'totalAmount':100,'invoiceDetailList':[]}"));
        UserSession.savePermissions(activity, Set.of("VIEW_DISTRIBUTOR_INVOICE"));
        openFromMenu(R.string.menu_invoice_option);
        InvoiceOptionActivity option = next(activity, InvoiceOptionActivity.class);
        option.findViewById(R.id.btn_distributor_invoice).performClick();
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class, shadowOf(option).getNextStartedActivity()).setup().visible().get();
        ListView rows = list.findViewById(R.id.listView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Clicking the search action expands the SearchView, whose text field is search_src_text.
        list.findViewById(R.id.action_search).performClick();
        ShadowLooper.idleMainLooper();
        EditText search = list.findViewById(R.id.search_src_text);
        assertTrue(search.isShown());
        // Typing narrows the adapter through its filter, which runs asynchronously, so the single
        // remaining row is awaited.
        search.setText("South");
        await(() -> rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("South Pharma"));
    }

    @Test
    public void listsACustomerInvoiceThatHasNoCustomer() throws Exception {
        // A customer invoice with only a distributor and no customer field; its row must still
        // show the amount and the distributor's name.
        backend.resource("customerInvoice").add(json("{'status':'CREATED','createdAt':'" + TODAY + "','distributor':{'id':5,'name':'North Traders'},'totalAmount':333}"));
        UserSession.savePermissions(activity, Set.of("VIEW_CUSTOMER_RETAILER_INVOICE"));
        openFromMenu(R.string.menu_invoice_option);
        InvoiceOptionActivity option = next(activity, InvoiceOptionActivity.class);
        option.findViewById(R.id.btn_customer_invoice).performClick();
        InvoiceListActivity list = next(option, InvoiceListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        String row = texts(rows.getAdapter().getView(0, null, rows)).toString();
        assertTrue(row, row.contains("333.00"));
        assertTrue(row, row.contains("North Traders"));
    }
}
