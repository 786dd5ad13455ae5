/*
 * Tests customer delivery challans through the delivery menu, with the permissions each path needs
 * saved in the session first. seedChallan stores challans in the Backend, and
 * openCustomerDeliveries walks from the home menu through the option screen to the list. next
 * builds each following activity from the intent its predecessor started. The tests filter the
 * list by status, receive a challan from its details, and create a challan from a customer
 * invoice, then find that challan in the list.
 */
package com.dalveno.generic.ui.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import app.menu.UserSession;

import com.dalveno.generic.ui.invoice.InvoiceDetailsActivity;
import com.dalveno.generic.ui.invoice.InvoiceListActivity;
import com.google.gson.JsonObject;

/** Customer delivery challans: the delivery menu, the list and its status filter, receiving a challan. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryActivitiesTest extends VisitsTestSupport {

    /**
     * Stores one challan with the given status, created TODAY, for a fixed customer and
     * distributor with one invoice and one product line, and returns the id the Backend assigned.
     */
    private long seedChallan(String status) {
        return backend.resource("customerDelivery").add(json("{'deliveryStatus':'" + status + "','createdAt':'" + TODAY + "',"
                + "'customer':{'id':9,'customerName':'Lake Store','customerCode':'C9','address':'Uttara'},"
                + "'distributor':{'id':5,'name':'North Traders','code':'D5','address':'Mirpur'},'createdBy':{'id':1,'name':'Karim'},"
                + "'invoiceList':[{'id':31}],'detailList':[{'product':{'id':1,'name':'Napa'},'quantity':4}]}"));
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent, checks its target class and builds that activity
        // through setup().
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private DeliveryListActivity openCustomerDeliveries() {
        UserSession.savePermissions(activity, Set.of("VIEW_CUSTOMER_DELIVERY"));
        openFromMenu(R.string.menu_delivery_option);
        DeliveryOptionActivity option = next(activity, DeliveryOptionActivity.class);
        option.findViewById(R.id.btn_customer_delivery).performClick();
        return next(option, DeliveryListActivity.class);
    }

    @Test
    public void filtersCustomerDeliveriesByStatus() throws Exception {
        seedChallan("IN_PROGRESS");
        seedChallan("DELIVERED");
        DeliveryListActivity list = openCustomerDeliveries();
        ListView rows = list.findViewById(R.id.list);
        // The adapter is set only after the download, so the poll first checks that it exists.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        list.findViewById(R.id.iv_filter).performClick();
        // peek leaves the intent queued for next, while the request is kept so it can be answered
        // later.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        DeliveryListFilterActivity filter = next(list, DeliveryListFilterActivity.class);
        ((Spinner) filter.findViewById(R.id.spinner_status)).setSelection(3);
        // Applying the filter sets a result and finishes; the list sees it only when receiveResult
        // hands that result over.
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply_filter));
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The list reloads with the filter, so the count drops from 2 to 1.
        await(() -> rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).toString().contains("Status: DELIVERED"));
    }

    @Test
    public void receivesACustomerDelivery() throws Exception {
        long id = seedChallan("IN_PROGRESS");
        DeliveryListActivity list = openCustomerDeliveries();
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        DeliveryDetailsActivity details = next(list, DeliveryDetailsActivity.class);
        // The details load after the screen opens, so the test waits for the product line.
        await(() -> texts(details.getWindow().getDecorView()).toString().contains("Napa"));
        String text = texts(details.getWindow().getDecorView()).toString();
        assertTrue(text, text.contains("Lake Store"));
        details.findViewById(R.id.btn_receive).performClick();
        await(() -> "The delivery was received".equals(lastMessage()));
        // Receiving must change the stored challan's status on the server, looked up by the id
        // seedChallan returned.
        assertEquals("DELIVERED", backend.resource("customerDelivery").get(id).get("deliveryStatus").getAsString());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aCustomerChallanMadeFromAnInvoiceNamesItsCustomer() throws Exception {
        UserSession.savePermissions(activity, Set.of("VIEW_CUSTOMER_RETAILER_INVOICE", "CREATE_CUSTOMER_DELIVERY", "VIEW_CUSTOMER_DELIVERY"));
        // One created invoice for the same customer, with a single line of 10 at price 50
        // totalling 500.
        backend.resource("customerInvoice").add(json("{'status':'CREATED','createdAt':'" + TODAY + "',"
                + "'customer':{'id':9,'customerName':'Lake Store','customerCode':'C9','address':'Uttara'},"
                + "'distributor':{'id':5,'name':'North Traders','code':'D5','address':'Mirpur'},'createdBy':{'id':1,'name':'Karim'},'totalAmount':500,"
                + "'customerInvoiceDetailList':[{'product':{'id':1,'name':'Napa'},'price':50,'quantity':10,'discount':0,'subTotal':500,'totalAmount':500}]}"));
        openFromMenu(R.string.menu_delivery_option);
        DeliveryOptionActivity option = next(activity, DeliveryOptionActivity.class);
        option.findViewById(R.id.btn_create_customer_delivery).performClick();
        InvoiceListActivity invoices = next(option, InvoiceListActivity.class);
        ListView rows = invoices.findViewById(R.id.listView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        InvoiceDetailsActivity invoice = next(invoices, InvoiceDetailsActivity.class);
        await(() -> texts(invoice.getWindow().getDecorView()).toString().contains("Napa"));
        // The add button starts the challan screen, which is expected to carry this invoice's
        // customer and products.
        invoice.findViewById(R.id.btn_delivery_add).performClick();
        DeliveryAddActivity add = next(invoice, DeliveryAddActivity.class);
        await(() -> texts(add.getWindow().getDecorView()).toString().contains("Napa"));
        assertTrue(texts(add.getWindow().getDecorView()).toString().contains("Lake Store"));
        add.findViewById(R.id.btn_submit).performClick();
        await(() -> "The delivery challan was created".equals(lastMessage()));
        // The new challan is the first stored under customerDelivery, so it has id 1.
        JsonObject challan = backend.resource("customerDelivery").get(1);
        assertEquals("Lake Store", challan.getAsJsonObject("customer").get("customerName").getAsString());

        // Reopening the list through the menu shows the challan the server now holds.
        DeliveryListActivity list = openCustomerDeliveries();
        ListView challans = list.findViewById(R.id.list);
        await(() -> challans.getAdapter() != null && challans.getAdapter().getCount() == 1);
        assertTrue(texts(challans.getAdapter().getView(0, null, challans)).toString().contains("Lake Store"));
        ShadowLooper.idleMainLooper();
    }
}
