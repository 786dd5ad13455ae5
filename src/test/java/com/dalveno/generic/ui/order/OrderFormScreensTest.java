/*
 * Reaches the shared order form fragment through the navigation controller the way users do. It is
 * opened from an order's Manage button, from an Alpha order's Edit button, and from a row of the
 * Alpha saved list. Each test types into the form, then checks what the backend stored and which
 * fragment shows next. Alpha submissions pass through a child preview fragment that must be
 * confirmed before anything is sent. The view searches here find fields by shape, not by id.
 */
package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.ui.alphaOrder.AlphaOrderListFragment;
import com.dalveno.generic.ui.alphaOrder.AlphaSavedOrderListFragment;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The order form as the buttons that open it reach it: manage an order, edit an Alpha order, take up a saved one. */
@RunWith(RobolectricTestRunner.class)
public class OrderFormScreensTest extends VisitsTestSupport {

    private static EditText firstQuantity(View view) {
        // The first hint-less EditText, depth-first, is taken as a line's quantity; fields with a
        // hint are skipped.
        if (view instanceof EditText && ((EditText) view).getHint() == null) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstQuantity(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The signed-in user and the chemist Alpha Pharmacy (id 3), whom the stand-in looks up for a new order. */
    private void seedUserAndChemist() {
        // The user comes first so it gets id 1, and the chemist is given id 3 explicitly, which
        // the tests compare against.
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim', 'code': 'MPO-1'}"));
        backend.resource("chemist").add(json("{'id': 3, 'name': 'Alpha Pharmacy', 'active': true}"));
    }

    /** Waits for the Alpha pricing preview the form's Submit shows, and taps Confirm. */
    private void confirmThePreview(Fragment form) throws Exception {
        await(() -> {
            // The preview is a child fragment tagged preview; it counts as ready only once its
            // view exists and shows a line starting "Total: ".
            Fragment preview = form.getChildFragmentManager().findFragmentByTag("preview");
            return preview != null && preview.getView() != null && texts(preview.getView()).stream().anyMatch(t -> t.startsWith("Total: "));
        });
        form.getChildFragmentManager().findFragmentByTag("preview").requireView().findViewById(R.id.confirmButton).performClick();
    }

    private JsonObject lastAlphaOrder() {
        // An empty query returns every Alpha order, and the last one is the newest posted.
        return backend.resource("alphaOrder").find(new JsonObject()).get(backend.resource("alphaOrder").find(new JsonObject()).size() - 1);
    }

    @Test
    public void managesAnOrderFromItsDetailsAndSubmitsIt() throws Exception {
        backend.resource("order").add(json("{'chemist': {'id': 3, 'name': 'Alpha Pharmacy'}, 'createdAt': '" + TODAY + "', 'totalAmount': 120,"
                + " 'detailList': [{'product': {'id': 40, 'name': 'Napa 500'}, 'quantity': 4, 'totalAmount': 120}]}"));
        OrderDTO order = new OrderDTO();
        order.setId(1L);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", order);
        activity.getNavController().navigate(R.id.dest_order_details, arguments);
        // The details line is drawn from the stored detail: 4 units for a 120 total.
        await(() -> texts(shown().getView()).contains("Napa 500 × 4.0 = 120.00"));
        shown().getView().findViewById(R.id.btnManage).performClick();
        // Runs the navigation the Manage click posted, so shown() returns the form.
        ShadowLooper.idleMainLooper();
        Fragment form = shown();
        assertTrue(form instanceof OrderFormFragment);
        assertTrue(texts(form.getView()).contains("Alpha Pharmacy"));
        firstQuantity(form.getView()).setText("6");
        form.getView().findViewById(R.id.order_form_submit).performClick();
        // The submit result is awaited on the record, which gains an approvalStatus once it is
        // resent.
        await(() -> backend.resource("order").get(1).has("approvalStatus"));
        assertEquals("PENDING", backend.resource("order").get(1).get("approvalStatus").getAsString());
        assertEquals(6.0, backend.resource("order").get(1).getAsJsonArray("detailList").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0.001);
        // After the submit the form navigates back to the order's details.
        await(() -> shown() instanceof OrderDetailsFragment);
    }

    @Test
    public void editsAnAlphaOrderFromItsDetails() throws Exception {
        seedUserAndChemist();
        // Napa's trade price of 2.5 with no default discount prices each Alpha line: 4 units gave
        // the 10 stored below.
        backend.resource("product").add(json("{'name': 'Napa 500', 'code': 'P-40', 'tradePrice': 2.5, 'defaultDiscount': 0}"));
        backend.resource("alphaOrder").add(json("{'chemist': {'id': 3, 'name': 'Alpha Pharmacy'}, 'user': {'id': 7, 'name': 'Karim', 'code': 'MPO-7'},"
                + " 'createdAt': '" + TODAY + "', 'status': 'PENDING', 'netPayable': 10,"
                + " 'items': [{'product': {'id': 1, 'name': 'Napa 500', 'code': 'P-40'}, 'quantity': 4, 'price': 10}]}"));
        Bundle arguments = new Bundle();
        arguments.putLong("ID", 1L);
        activity.getNavController().navigate(R.id.dest_alpha_order_details, arguments);
        await(() -> texts(shown().getView()).stream().anyMatch(t -> t.startsWith("Napa 500 · P-40")));
        shown().getView().findViewById(R.id.btnEdit).performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown();
        assertTrue(form instanceof OrderFormFragment);
        firstQuantity(form.getView()).setText("6");
        form.getView().findViewById(R.id.order_form_submit).performClick();
        confirmThePreview(form);
        // Submitting an edit adds a second Alpha order instead of changing the first.
        await(() -> backend.resource("alphaOrder").find(new JsonObject()).size() == 2);
        // The new line's price is 6 × 2.5 = 15.0, so price holds the line amount, not the unit
        // price.
        assertEquals(15.0, lastAlphaOrder().getAsJsonArray("items").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        assertEquals(3, lastAlphaOrder().getAsJsonObject("chemist").get("id").getAsLong());
        await(() -> shown() != form);
    }

    @Test
    public void sendsASavedOrderOpenedFromTheSavedList() throws Exception {
        seedUserAndChemist();
        backend.resource("product").add(json("{'name': 'Napa 500', 'code': 'P-40', 'tradePrice': 2.5, 'defaultDiscount': 0, 'active': true}"));
        Fragment newForm = newOrderFormFrom(R.string.order_menu_alpha_orders, 1);
        firstQuantity(newForm.requireView()).setText("4");
        ((EditText) ((ViewGroup) newForm.requireView()).getChildAt(2)).setText("Deliver Friday");
        newForm.requireView().findViewById(R.id.order_form_save).performClick();
        // Saving sends no order but moves to the Alpha order list.
        await(() -> shown() instanceof AlphaOrderListFragment);
        // Steps back before opening the saved list from the menu.
        activity.getNavController().popBackStack();
        Fragment list = openFromMenu(R.string.order_menu_alpha_saved_orders);
        await(() -> texts(list.getView()).contains("Alpha Pharmacy · "));
        ((RecyclerView) findRecycler(list.getView())).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(shown().getView()).containsAll(Arrays.asList("Alpha Pharmacy", "Napa 500", "4.0", "Deliver Friday")));
        firstQuantity(shown().getView()).setText("6");
        shown().getView().findViewById(R.id.order_form_save).performClick();
        // Saving a reopened draft returns to the saved list and keeps one row, so the draft is
        // updated and not duplicated.
        await(() -> shown() instanceof AlphaSavedOrderListFragment);
        RecyclerView rows = (RecyclerView) findRecycler(shown().getView());
        // Rows are drawn after the list loads, so the child count is awaited before tapping one.
        await(() -> rows.getChildCount() == 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown();
        assertTrue(form instanceof OrderFormFragment);
        assertTrue(texts(form.getView()).containsAll(Arrays.asList("Napa 500", "6.0", "Deliver Friday")));
        form.getView().findViewById(R.id.order_form_submit).performClick();
        confirmThePreview(form);
        // This test posted no Alpha order before, so the submitted draft is the only one.
        await(() -> backend.resource("alphaOrder").find(new JsonObject()).size() == 1);
        assertEquals(15.0, lastAlphaOrder().getAsJsonArray("items").get(0).getAsJsonObject().get("price").getAsDouble(), 0.001);
        await(() -> shown() instanceof AlphaSavedOrderListFragment);
        // A sent draft is removed, leaving the saved list empty.
        assertEquals(0, ((RecyclerView) findRecycler(shown().getView())).getAdapter().getItemCount());
    }

    private static View findRecycler(View view) {
        // The same depth-first search as firstQuantity, returning the first RecyclerView or null.
        if (view instanceof RecyclerView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
