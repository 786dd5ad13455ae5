/*
 * Tests the primary-order edit screen, opened with a PrimaryOrderDTO parsed from the ORDER text,
 * just as the details screen would open it. One test adds a product through the picker and saves,
 * one previews campaigns and adds the chosen offer, and one submits an order the backend lacks.
 * findEdit and findRadio are depth-first searches shared with OrderActivitiesTest for dialogs and
 * lines that carry no ids the tests can use.
 */
package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.product.OrderProductActivity;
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

/** Edit an existing primary order, as the order details screen opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderEditActivityTest extends VisitsTestSupport {

    /**
     * Its one line is 10 Napa at 2.5, which the screen shows as 25.00; the same text is stored in
     * the backend and passed to the screen, so both share id 1.
     */
    private static final String ORDER = "{'id': 1, 'orderType': 'ORDER', 'distributor': {'id': 2, 'name': 'City Traders', 'code': 'D-2', 'address': 'Mirpur'},"
            + " 'createdBy': {'name': 'Karim'}, 'createdAt': '2024-03-05T10:00:00', 'remarks': 'Deliver on Sunday', 'additionalDiscount': 0, 'adjustment': 0,"
            + " 'primaryOrderDetailList': [{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 10, 'price': 2.5, 'discount': 0}]}";

    private OrderEditActivity open(String order) {
        // Swaps single quotes for double ones before parsing, so no value in the text may hold an
        // apostrophe.
        PrimaryOrderDTO dto = new Gson().fromJson(order.replace('\'', '"'), PrimaryOrderDTO.class);
        Intent intent = new Intent().putExtra("IS_PRIMARY_ORDER", true).putExtra("ORDER", dto);
        return Robolectric.buildActivity(OrderEditActivity.class, intent).setup().get();
    }

    @Test
    public void addsAProductAndSavesTheOrder() throws Exception {
        backend.resource("primaryOrder").add(json(ORDER));
        backend.resource("product").add(json("{'name': 'Seclo 20', 'price': 4, 'active': true}"));
        // Maxpro has no price but is active, so the picker first lists both products.
        backend.resource("product").add(json("{'name': 'Maxpro 20', 'active': true}"));
        OrderEditActivity screen = open(ORDER);
        List<String> shown = texts(screen.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(List.of("City Traders", "Code: D-2", "Address: Mirpur", "Created by: Karim", "Deliver on Sunday", "Napa 500", "2.50", "10", "25.00")));

        // the product picker, as the add button opens it
        screen.findViewById(R.id.iv_add_item).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(OrderProductActivity.class.getName(), pick.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(OrderProductActivity.class, pick).setup().get();
        ListView products = picker.findViewById(R.id.list);
        await(() -> products.getAdapter().getCount() == 2);
        ((EditText) picker.findViewById(R.id.et_search)).setText("sec");
        assertEquals(1, products.getAdapter().getCount());
        products.performItemClick(null, 0, 0);
        // Picking a row ends the picker, whose result is then passed back to the edit screen.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(quantity).setText("3");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<String> rows = texts(screen.findViewById(R.id.ll_product_list));
        // Seclo shows its price 4.00 and line total 3 × 4 = 12.00.
        assertTrue(rows.toString(), rows.containsAll(List.of("Seclo 20", "4.00", "12.00")));

        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> "The order was updated.".equals(lastMessage()));
        JsonObject saved = backend.resource("primaryOrder").get(1);
        // The new product is added after the existing Napa line, at index 1.
        assertEquals(2, saved.getAsJsonArray("primaryOrderDetailList").size());
        assertEquals("Seclo 20", saved.getAsJsonArray("primaryOrderDetailList").get(1).getAsJsonObject().getAsJsonObject("product").get("name").getAsString());
        assertEquals(3, saved.getAsJsonArray("primaryOrderDetailList").get(1).getAsJsonObject().get("quantity").getAsDouble(), 0);
    }

    static EditText findEdit(AlertDialog dialog) {
        // Searches the dialog's whole window, since the quantity field has no id to look up.
        return findEdit(dialog.getWindow().getDecorView());
    }

    static EditText findEdit(android.view.View view) {
        // Depth-first, first match wins: the first EditText in child order is returned, or null
        // when the tree has none.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void previewsTheCampaignsTheOrderEarnsAndAddsTheChosenOffer() throws Exception {
        backend.resource("campaign").add(json("{'name': 'Napa 5+1', 'active': true, 'product': {'id': 5}, 'quantity': 5,"
                + " 'offerProductList': [{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 1}]}"));
        // A second campaign needs 20 units, more than the 10 ordered, so the preview should leave
        // it out.
        backend.resource("campaign").add(json("{'name': 'Napa 20+3', 'active': true, 'product': {'id': 5}, 'quantity': 20,"
                + " 'offerProductList': [{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 3}]}"));
        OrderEditActivity screen = open(ORDER);
        screen.findViewById(R.id.btn_campaign_preview).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_campaign_select) != null);
        Dialog choice = ShadowDialog.getLatestDialog();
        // only the 5+1 campaign is reached by 10 Napa, twice
        assertEquals(List.of("Napa 500: 2"), texts(choice.findViewById(R.id.ll_campaign_select)));
        RadioButton offer = findRadio(choice.findViewById(R.id.ll_campaign_select));
        offer.performClick();
        offer.setChecked(true);
        ((Button) choice.findViewById(R.id.btn_campaign_selection_done)).performClick();
        // The chosen free units are shown as their own line under the order's campaign products.
        assertEquals(List.of("Napa 500", "2"), texts(screen.findViewById(R.id.ll_campaign_product_list)));
    }

    static RadioButton findRadio(android.view.View view) {
        // Same depth-first search as findEdit, for the first RadioButton under the view.
        if (view instanceof RadioButton) return (RadioButton) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RadioButton found = findRadio(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anOrderTheServerDoesNotHoldIsNotSaved() throws Exception {
        // Nothing is seeded in this test, so the backend holds no order 99 and rejects the update.
        OrderEditActivity screen = open(ORDER.replace("'id': 1,", "'id': 99,"));
        screen.findViewById(R.id.btn_submit).performClick();
        await(() -> "No record with id 99".equals(lastMessage()));
        // A failed update keeps the screen open, so the user does not lose the edits.
        assertTrue(!screen.isFinishing());
    }
}
