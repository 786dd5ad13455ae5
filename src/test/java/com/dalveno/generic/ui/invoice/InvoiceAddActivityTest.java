/*
 * Drives InvoiceAddActivity, the form that turns what is left of a primary order into a
 * distributor invoice. The tests check both the screen and what the backend stores. The form is
 * opened in one of two ways. open passes the order straight in the intent. openFromOrderDetails
 * follows the path from the home menu through the order screens, and keeps the details activity
 * and its request intent so the invoice result can be handed back. Feature flags switch on
 * campaigns and the adjustment field. The tests edit quantities, choose a campaign, delete a row,
 * and check a server refusal and an unreachable server.
 */
package com.dalveno.generic.ui.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.order.OrderDetailsActivity;
import com.dalveno.generic.ui.order.OrderListActivity;
import com.dalveno.generic.ui.order.OrderOptionActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Set;

import app.menu.UserSession;

/** Create a distributor invoice from a primary order's details screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAddActivityTest extends VisitsTestSupport {

    /**
     * Napa 500 has 10 ordered and 4 already invoiced, at 2.50. Seclo 20 has 2 at 10.00 and no
     * invoicedQuantity. The tests build variants of this order by string replacement.
     */
    private static final String ORDER = "{'id': 1, 'orderType': 'ORDER', 'distributor': {'id': 2, 'name': 'City Traders', 'code': 'D-2', 'address': 'Mirpur'},"
            + " 'createdBy': {'name': 'Karim'}, 'createdAt': '" + TODAY + "', 'isApproved': true, 'totalAmount': 45, 'additionalDiscount': 0, 'adjustment': 0,"
            + " 'primaryOrderDetailList': [{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 10, 'invoicedQuantity': 4, 'price': 2.5, 'discount': 0, 'vat': 0, 'subTotal': 25, 'discountTotal': 0, 'vatTotal': 0, 'totalAmount': 25},"
            + " {'product': {'id': 6, 'name': 'Seclo 20'}, 'quantity': 2, 'price': 10, 'discount': 0, 'vat': 0, 'subTotal': 20, 'discountTotal': 0, 'vatTotal': 0, 'totalAmount': 20}]}";

    /**
     * Both flags are written to the feature_flags preferences before any form is built; commit
     * stores them synchronously.
     */
    private void setFlags() {
        activity.getSharedPreferences("feature_flags", 0).edit().putBoolean("CAMPAIGN", true)
                .putBoolean("APPLY_ADJUSTMENT_ON_DISTRIBUTOR_INVOICE", true).commit();
    }

    /** The form as the order details screen starts it. */
    private InvoiceAddActivity open(String order) {
        setFlags();
        // Swaps single quotes for double ones so the text is strict JSON before it becomes a
        // PrimaryOrderDTO.
        OrderBaseDTO dto = new Gson().fromJson(order.replace('\'', '"'), PrimaryOrderDTO.class);
        Intent intent = new Intent().putExtra("IS_PRIMARY_ORDER", true).putExtra("ORDER", dto);
        return Robolectric.buildActivity(InvoiceAddActivity.class, intent).setup().get();
    }

    @Test
    public void invoicesWhatIsLeftOfTheOrderWithTheChosenCampaign() throws Exception {
        backend.resource("primaryOrder").add(json(ORDER));
        backend.resource("campaign").add(json("{'name': 'Napa 3+1', 'active': true, 'product': {'id': 5}, 'quantity': 3,"
                + " 'offerProductList': [{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 1}]}"));
        InvoiceAddActivity screen = openFromOrderDetails();
        // 4 of the 10 Napa were invoiced already: 6 are left, 15.00
        List<String> shown = texts(screen.findViewById(R.id.ll_product_list));
        // texts also lists EditText values. Each row reads name, price, quantity, discount, total:
        // Seclo is 2 × 10.00 = 20.00, and the grand total is 15.00 + 20.00 = 35.00.
        assertEquals(List.of("Napa 500", "2.50", "6", "0.00", "15.00", "Seclo 20", "10.00", "2", "0.00", "20.00"), shown);
        assertEquals("35.00", ((android.widget.TextView) screen.findViewById(R.id.tv_total_price)).getText().toString());

        // the user drops Seclo to 1 and takes 5 off as an adjustment
        cell(screen, 1, 2).setText("1");
        ((EditText) screen.findViewById(R.id.et_adjustment)).setText("5");
        // 15.00 + 1 × 10.00 − 5 adjustment = 20.00.
        assertEquals("20.00", ((android.widget.TextView) screen.findViewById(R.id.tv_net_payable)).getText().toString());

        screen.findViewById(R.id.btn_campaign_preview).performClick();
        // The campaign dialog fills from the backend, so the latest dialog is awaited until it
        // carries the selection list.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_campaign_select) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        // The campaign gives 1 Napa for every 3 bought: 6 / 3 = 2 free.
        assertEquals(List.of("Napa 500: 2"), texts(choice.findViewById(R.id.ll_campaign_select)));
        RadioButton offer = find(choice.findViewById(R.id.ll_campaign_select), RadioButton.class);
        offer.performClick();
        ((Button) choice.findViewById(R.id.btn_campaign_selection_done)).performClick();
        // After Done, the free product and its quantity appear in the campaign product list.
        assertEquals(List.of("Napa 500", "2"), texts(screen.findViewById(R.id.ll_campaign_product_list)));

        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> "Invoice created".equals(lastMessage()));
        // The first invoice stored has id 1; its lines keep the typed quantities, 6 and 1.
        JsonObject invoice = backend.resource("distributorInvoice").get(1);
        assertEquals(1, invoice.getAsJsonObject("primaryOrder").get("id").getAsLong());
        assertEquals(6, invoice.getAsJsonArray("invoiceDetailList").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals(1, invoice.getAsJsonArray("invoiceDetailList").get(1).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals(5, invoice.get("adjustment").getAsDouble(), 0);
        assertEquals("Napa 3+1", invoice.getAsJsonArray("selectedCampaignList").get(0).getAsJsonObject().get("name").getAsString());
        // The order's Napa line now counts 4 + 6 = 10 invoiced.
        assertEquals(10, backend.resource("primaryOrder").get(1).getAsJsonArray("primaryOrderDetailList").get(0).getAsJsonObject().get("invoicedQuantity").getAsDouble(), 0);

        // OK closes the form and tells the order details screen an invoice was made
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        // the order's details, told an invoice was made, list it
        shadowOf(details).receiveResult(invoiceIntent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Once the result arrives, the details screen is expected to list the new invoice as #1.
        await(() -> texts(details.getWindow().getDecorView()).contains("#1"));
    }

    /**
     * Set by openFromOrderDetails and read after it in the first test. invoiceIntent is the intent
     * sent for a result, which receiveResult needs to match the request.
     */
    private OrderDetailsActivity details;
    private Intent invoiceIntent;

    /** From the home menu: the orders' side screen, the distributor orders, the order, its invoice button. */
    private InvoiceAddActivity openFromOrderDetails() throws Exception {
        // Viewing orders, creating invoices and viewing invoices are granted, for the order
        // screens, the invoice button and the invoice listing.
        UserSession.savePermissions(activity, Set.of("VIEW_PRIMARY_ORDER", "CREATE_DISTRIBUTOR_INVOICE", "VIEW_DISTRIBUTOR_INVOICE"));
        setFlags();
        openFromMenu(R.string.menu_ps_orders);
        OrderOptionActivity option = next(activity, OrderOptionActivity.class);
        option.findViewById(R.id.btn_distributor_order).performClick();
        OrderListActivity list = next(option, OrderListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Clicks the only order through a row view freshly built by the adapter.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        details = next(list, OrderDetailsActivity.class);
        await(() -> texts(details.getWindow().getDecorView()).toString().contains("Seclo 20"));
        details.findViewById(R.id.btn_invoice_add).performClick();
        // getNextStartedActivityForResult takes the start that was made for a result and keeps its
        // intent for receiveResult; the form is then built from that intent.
        invoiceIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceAddActivity.class.getName(), invoiceIntent.getComponent().getClassName());
        return Robolectric.buildActivity(InvoiceAddActivity.class, invoiceIntent).setup().get();
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void showsWhyAnInvoiceWasNotMade() throws Exception {
        // an order the server does not hold: its message
        InvoiceAddActivity screen = open(ORDER.replace("'id': 1,", "'id': 99,"));
        screen.findViewById(R.id.btn_submit).performClick();
        // Order 99 is not on the backend, so the submit is expected to fail with the server's
        // message.
        await(() -> "No record with id 99".equals(lastMessage()));
        // every row down to 0: the server refuses an empty invoice
        backend.resource("primaryOrder").add(json(ORDER));
        // With Napa ordered 4 and already invoiced 4, its row starts at 0; setting Seclo to 0 then
        // leaves nothing to invoice.
        screen = open(ORDER.replace("'quantity': 10", "'quantity': 4"));
        cell(screen, 1, 2).setText("0");
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> "The invoice has no product to invoice".equals(lastMessage()));
        // the server is not reached
        backend.stop();
        // The same screen submits again with the backend stopped; the message is expected to name
        // the loopback address, and the form stays open.
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> lastMessage() != null && lastMessage().contains("127.0.0.1"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deletingARowKeepsWhatIsLeftOfTheOtherLineAndTheTypedAdjustment() throws Exception {
        backend.resource("primaryOrder").add(json(ORDER));
        // The adjustment is typed before the delete, so the test can check that it survives the
        // row's removal.
        InvoiceAddActivity screen = open(ORDER);
        ((EditText) screen.findViewById(R.id.et_adjustment)).setText("5");
        // a long press on Seclo, and OK on the question
        ((LinearLayout) screen.findViewById(R.id.ll_product_list)).getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so whatever the dialog's OK queued has run before the rows are
        // read.
        ShadowLooper.idleMainLooper();
        // Napa still shows the 6 left of its 10, and the adjustment stays 5
        assertEquals(List.of("Napa 500", "2.50", "6", "0.00", "15.00"), texts(screen.findViewById(R.id.ll_product_list)));
        // With only Napa left: 15.00 − 5 = 10.00.
        assertEquals("10.00", ((android.widget.TextView) screen.findViewById(R.id.tv_net_payable)).getText().toString());

        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> "Invoice created".equals(lastMessage()));
        JsonObject invoice = backend.resource("distributorInvoice").get(1);
        // Only the Napa line reaches the server, still at 6, together with the adjustment.
        assertEquals(1, invoice.getAsJsonArray("invoiceDetailList").size());
        assertEquals(6, invoice.getAsJsonArray("invoiceDetailList").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals(5, invoice.get("adjustment").getAsDouble(), 0);
    }

    /** The edit box of the given column in the given product row. */
    private static EditText cell(Activity screen, int row, int column) {
        // Rows are the direct children of ll_product_list. Within a row, the column's child is
        // searched for its first EditText, so a field wrapped in layouts is still found.
        ViewGroup rowLayout = (ViewGroup) ((LinearLayout) screen.findViewById(R.id.ll_product_list)).getChildAt(row);
        return find(rowLayout.getChildAt(column), EditText.class);
    }

    /**
     * Depth-first search that returns the view itself or its first descendant of the given type,
     * or null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
