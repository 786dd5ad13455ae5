/*
 * Drives the plain, DMS, alpha and saved-order screens end to end under Robolectric. Each test
 * seeds JSON records into backend resources, or into the app's database, then opens a screen from
 * the home menu or the nav controller. It waits with await until the rendered texts appear, acts
 * on buttons, and checks what was written back. The helpers order and placed build the two record
 * shapes these screens read, both dated TODAY, and the tests fetch the first record added as id 1.
 * After each navigation the displayed fragment is read through shown().
 */
package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.alphaOrder.AlphaOrderDetailsFragment;
import com.dalveno.generic.ui.alphaOrder.AlphaOrderListFragment;
import com.dalveno.generic.ui.dms.DmsOrderDetailsFragment;
import com.dalveno.generic.ui.dms.DmsOrderListFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;


import data.SavedOrder;
import orderui.OrderSummaryViewModel;

/** The order screens as a user opens them from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends VisitsTestSupport {

    /**
     * Adds a plain order record with the given chemist, creator id and a single product line. The
     * line always holds 4 units and repeats the order's totalAmount, so amount is both the line
     * value and the order value.
     */
    private void order(String chemist, long chemistId, long userId, double amount, String product) {
        backend.resource("order").add(json("{'chemist': {'id': " + chemistId + ", 'name': '" + chemist + "'}, 'createdBy': {'id': "
                + userId + ", 'name': 'Karim', 'code': 'MPO-7'}, 'createdAt': '" + TODAY + "', 'totalAmount': " + amount
                + ", 'detailList': [{'product': {'id': 40, 'name': '" + product + "'}, 'quantity': 4, 'totalAmount': " + amount + "}]}"));
    }

    /**
     * Adds a DMS or alpha order to the named resource with chemist id 3 and user id 7. It carries
     * both an orderItems and an items array, so each screen type finds its lines. netPayable, each
     * line's totalAmount and the item price all take the same amount.
     */
    private void placed(String resource, String chemist, String status, double amount) {
        backend.resource(resource).add(json("{'chemist': {'id': 3, 'name': '" + chemist + "'}, 'user': {'id': 7, 'name': 'Karim', 'code': 'MPO-7'},"
                + " 'createdAt': '" + TODAY + "', 'status': '" + status + "', 'netPayable': " + amount + ","
                + " 'orderItems': [{'product': {'id': 40, 'name': 'Napa 500', 'code': 'P-40'}, 'quantity': 4, 'totalQuantity': 4, 'totalAmount': " + amount + "}],"
                + " 'items': [{'product': {'id': 40, 'name': 'Napa 500', 'code': 'P-40'}, 'quantity': 4, 'price': " + amount + "}]}"));
    }

    @Test
    public void listsTheUsersOrdersOfTodayWithTheirSummary() throws Exception {
        // Only orders whose createdBy id matches the signed-in user 7 are expected. The third
        // order, by user 8, drops out, so the list counts 2 and sums 120 + 80 = 200.
        signInAs(7);
        order("Alpha Pharmacy", 3, 7, 120, "Napa 500");
        order("Beta Pharmacy", 4, 7, 80, "Ace");
        order("Gamma Pharmacy", 5, 8, 50, "Ace");
        Fragment screen = openFromMenu(R.string.order_menu_orders);
        assertTrue(screen instanceof OrderListFragment);
        // The list fills after an asynchronous load, so the summary line is awaited as the ready
        // signal before the other texts are asserted.
        await(() -> texts(screen.getView()).contains("Orders: 2"));
        assertTrue(texts(screen.getView()).contains("Value: 200.0"));
        // A row joins chemist, creator and total, with the total at two decimals, so 120 reads
        // 120.00.
        assertTrue(texts(screen.getView()).contains("Alpha Pharmacy · Karim · 120.00"));
    }

    @Test
    public void approvesAnOrderFromItsDetails() throws Exception {
        order("Alpha Pharmacy", 3, 7, 120, "Napa 500");
        // The details screen gets only an OrderDTO carrying the id under ORDER and must load the
        // rest itself. The awaited product line, 4 units at 120.00, shows that the load happened.
        OrderDTO order = new OrderDTO();
        order.setId(1L);
        Bundle arguments = new Bundle();
        arguments.putSerializable("ORDER", order);
        activity.getNavController().navigate(R.id.dest_order_details, arguments);
        await(() -> texts(shown().getView()).contains("Napa 500 × 4.0 = 120.00"));
        OrderDetailsFragment screen = (OrderDetailsFragment) shown();
        screen.getView().findViewById(R.id.btnApprove).performClick();
        // The appearance of the isApproved field marks that the approval write reached record 1;
        // approvalStatus is then read from that same record.
        await(() -> backend.resource("order").get(1).has("isApproved"));
        assertEquals("APPROVED", backend.resource("order").get(1).get("approvalStatus").getAsString());
    }

    @Test
    public void summarisesTodaysOrdersByChemistAndProduct() throws Exception {
        order("Alpha Pharmacy", 3, 7, 120, "Napa 500");
        order("Alpha Pharmacy", 3, 7, 30, "Napa 500");
        // Both seeded orders are marked approved before the summary opens, and the test expects
        // them merged: one chemist and one product, two orders, 120 + 30 = 150.
        backend.resource("order").save(1, json("{'approvalStatus': 'APPROVED'}"));
        backend.resource("order").save(2, json("{'approvalStatus': 'APPROVED'}"));
        assertTrue(openFromMenu(R.string.order_menu_order_summary) instanceof OrderSummaryFragment);
        // The view model is taken from the activity's store, so the test sees the screen's data
        // only if the screen scopes its model to the activity.
        OrderSummaryViewModel summary = new ViewModelProvider(activity).get(OrderSummaryViewModel.class);
        // The chemist and product lists fill separately, so both are awaited to hold their single
        // merged entry before counts and amounts are read.
        await(() -> summary.getChemistSummaries().getValue().size() == 1 && summary.getProductSummaries().getValue().size() == 1);
        assertEquals(Integer.valueOf(2), summary.getChemistSummaries().getValue().get(0).getOrderCount());
        assertEquals(150.0, summary.getProductSummaries().getValue().get(0).getOrderAmount(), 0.001);
        await(() -> texts(shown().getView()).contains("Alpha Pharmacy · 2 · 150.00"));
    }

    @Test
    public void browsesTheOrdersSavedOnTheDevice() throws Exception {
        // A saved order lives in the app's local database rather than the backend, so it is
        // written through the DAO.
        SavedOrder saved = new SavedOrder();
        saved.setChemistName("Alpha Pharmacy");
        saved.setCreatedDate(Calendar.getInstance());
        saved.setNetPayable(99.5);
        ((DalveNoApplication) activity.getApplication()).getDatabase().savedOrderDao().save(saved);
        // The three saved-order menu entries all list this one row, and each check expects 99.5
        // rendered as 99.50.
        Fragment alpha = openFromMenu(R.string.order_menu_alpha_saved_orders);
        await(() -> texts(alpha.getView()).contains("Alpha Pharmacy · 99.50"));
        Fragment dms = openFromMenu(R.string.order_menu_dms_saved_orders);
        // The DMS row is matched only by its start and end, allowing anything between chemist and
        // amount; the plain list is matched by the chemist prefix alone.
        await(() -> texts(dms.getView()).stream().anyMatch(t -> t.startsWith("Alpha Pharmacy · ") && t.endsWith("99.50")));
        Fragment plain = openFromMenu(R.string.order_menu_saved_orders);
        await(() -> texts(plain.getView()).stream().anyMatch(t -> t.startsWith("Alpha Pharmacy · ")));
    }

    @Test
    public void listsDmsOrdersAndApprovesOne() throws Exception {
        // One pending and one approved order are seeded, so the full DMS list counts both and sums
        // 45 + 55 = 100.
        placed("dmsOrder", "Alpha Pharmacy", "PENDING", 45);
        placed("dmsOrder", "Beta Pharmacy", "APPROVED", 55);
        Fragment list = openFromMenu(R.string.order_menu_dms_orders);
        assertTrue(list instanceof DmsOrderListFragment);
        await(() -> texts(list.getView()).contains("Orders: 2"));
        assertTrue(texts(list.getView()).contains("Value: 100.0"));

        Bundle arguments = new Bundle();
        // DMS details take the record id as a long under ID, unlike the plain details screen,
        // which takes a serialized DTO.
        arguments.putLong("ID", 1L);
        activity.getNavController().navigate(R.id.dest_dms_order_details, arguments);
        // Waiting for a product line beginning with name and code ensures the record has loaded
        // before Approve is pressed.
        await(() -> texts(shown().getView()).stream().anyMatch(t -> t.startsWith("Napa 500 · P-40")));
        assertTrue(shown() instanceof DmsOrderDetailsFragment);
        shown().getView().findViewById(R.id.btnApprove).performClick();
        // Approval is seen as the backend record's status changing from PENDING to APPROVED.
        await(() -> "APPROVED".equals(backend.resource("dmsOrder").get(1).get("status").getAsString()));
    }

    @Test
    public void showsWhoPlacedADmsOrderItsStatusAndQuantitiesFromTheListToItsApproval() throws Exception {
        placed("dmsOrder", "Alpha Pharmacy", "PENDING", 45);
        Fragment list = openFromMenu(R.string.order_menu_dms_orders);
        // A row shows chemist, amount at two decimals, the status in title case, and the placing
        // user with the code in parentheses.
        await(() -> texts(list.getView()).contains("Alpha Pharmacy · 45.00 · Status: Pending · Karim (MPO-7)"));
        ((RecyclerView) list.getView().findViewById(R.id.rvOrders)).getChildAt(0).performClick();
        // Tapping the first row must open that record's details; the line with 4 ordered and 4 in
        // total shows the load finished.
        await(() -> shown() instanceof DmsOrderDetailsFragment && texts(shown().getView()).contains("Quantity: 4, total quantity: 4"));
        assertTrue(texts(shown().getView()).containsAll(Arrays.asList("Karim (MPO-7)", "Status: Pending")));
        shown().getView().findViewById(R.id.btnApprove).performClick();
        await(() -> "APPROVED".equals(backend.resource("dmsOrder").get(1).get("status").getAsString()));
        // Going back must reload the list, so the same row now reads Approved instead of Pending.
        activity.getNavController().popBackStack();
        await(() -> shown() instanceof DmsOrderListFragment
                && texts(shown().getView()).contains("Alpha Pharmacy · 45.00 · Status: Approved · Karim (MPO-7)"));
    }

    @Test
    public void listsDmsOrdersWaitingForApprovalWithNoAddAction() throws Exception {
        placed("dmsOrder", "Alpha Pharmacy", "PENDING", 45);
        placed("dmsOrder", "Beta Pharmacy", "APPROVED", 55);
        // The approval entry opens the same list class but counts only the pending order, 1 of the
        // 2 seeded.
        Fragment waiting = openFromMenu(R.string.order_menu_dms_approval);
        assertTrue(waiting instanceof DmsOrderListFragment);
        await(() -> texts(waiting.getView()).contains("Orders: 1"));
        assertTrue(texts(waiting.getView()).contains("Alpha Pharmacy · 45.00 · Status: Pending · Karim (MPO-7)"));
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_add));
    }

    @Test
    public void listsAlphaOrdersWaitingForApprovalAndRejectsOne() throws Exception {
        placed("alphaOrder", "Alpha Pharmacy", "PENDING", 45);
        placed("alphaOrder", "Beta Pharmacy", "APPROVED", 55);
        Fragment all = openFromMenu(R.string.order_menu_alpha_orders);
        assertTrue(all instanceof AlphaOrderListFragment);
        await(() -> texts(all.getView()).contains("Orders: 2"));
        // After the full list counts 2, the approval entry must count only the pending order.
        Fragment waiting = openFromMenu(R.string.order_menu_alpha_approval);
        await(() -> texts(waiting.getView()).contains("Orders: 1"));
        assertTrue(texts(waiting.getView()).contains("Alpha Pharmacy · 45.00 · Status: Pending · Karim (MPO-7)"));

        Bundle arguments = new Bundle();
        arguments.putLong("ID", 1L);
        activity.getNavController().navigate(R.id.dest_alpha_order_details, arguments);
        await(() -> texts(shown().getView()).stream().anyMatch(t -> t.startsWith("Napa 500 · P-40")));
        assertTrue(shown() instanceof AlphaOrderDetailsFragment);
        View reject = shown().getView().findViewById(R.id.btnReject);
        reject.performClick();
        // Rejecting from the details screen sets the backend record's status to REJECTED.
        await(() -> "REJECTED".equals(backend.resource("alphaOrder").get(1).get("status").getAsString()));
    }

    @Test
    public void showsWhoPlacedAnAlphaOrderItsStatusAndLineTotalsFromTheListToItsDetails() throws Exception {
        placed("alphaOrder", "Alpha Pharmacy", "PENDING", 45);
        Fragment list = openFromMenu(R.string.order_menu_alpha_orders);
        await(() -> texts(list.getView()).contains("Alpha Pharmacy · 45.00 · Status: Pending · Karim (MPO-7)"));
        ((RecyclerView) list.getView().findViewById(R.id.rvOrders)).getChildAt(0).performClick();
        // The details line shows name and code, quantity 4.0, and 45.0 twice, because placed gives
        // the item a price equal to the order amount.
        await(() -> shown() instanceof AlphaOrderDetailsFragment
                && texts(shown().getView()).contains("Napa 500 · P-40 · Qty · 0.0 · 4.0 · 45.0 · 45.0 · 0.0 · 0.0 · 0.0"));
        assertTrue(texts(shown().getView()).containsAll(Arrays.asList("Karim (MPO-7)", "Status: Pending")));
    }

    /**
     * Seeds the signed-in user Rahim, the chemist Lazz Pharma, Seclo 20 (5.0, 10% off) and Monas 10 (12.0); opens the home
     * menu's list, taps ADD, picks the chemist, types Seclo 20 = 12, Monas 10 = 4 and a note and taps Submit. Returns the form.
     */
    private Fragment submitANewOrderFrom(int menuEntry) throws Exception {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim', 'code': 'MPO-1'}"));
        backend.resource("chemist").add(json("{'name': 'Lazz Pharma', 'code': 'C-7', 'active': true}"));
        backend.resource("product").add(json("{'name': 'Seclo 20', 'code': 'P-20', 'tradePrice': 5.0, 'defaultDiscount': 10, 'active': true}"));
        backend.resource("product").add(json("{'name': 'Monas 10', 'code': 'P-10', 'tradePrice': 12.0, 'defaultDiscount': 0, 'active': true}"));
        Fragment form = newOrderFormFrom(menuEntry, 2);
        // The indices follow the form's view order. Child 1 holds the product lines, whose
        // children 1 and 3 are the two quantity fields, and child 2 is the note; reordering the
        // form's views breaks these lookups.
        ViewGroup lines = (ViewGroup) ((ViewGroup) form.requireView()).getChildAt(1);
        ((EditText) lines.getChildAt(1)).setText("12");
        ((EditText) lines.getChildAt(3)).setText("4");
        ((EditText) ((ViewGroup) form.requireView()).getChildAt(2)).setText("Deliver on Sunday");
        // Submit does not save at once: it opens a preview, as the next test shows.
        form.requireView().findViewById(R.id.order_form_submit).performClick();
        return form;
    }

    @Test
    public void previewsTheServersPricingOfAnOrder() throws Exception {
        Fragment form = submitANewOrderFrom(R.string.order_menu_alpha_orders);
        // The first submit opens a dialog tagged preview in the form's child fragment manager.
        await(() -> form.getChildFragmentManager().findFragmentByTag("preview") != null);
        form.getChildFragmentManager().findFragmentByTag("preview").requireView().findViewById(R.id.cancelButton).performClick();
        // The dismissal commits on the main looper, so the looper is idled before checking that
        // the dialog is gone.
        ShadowLooper.idleMainLooper();
        assertNull(form.getChildFragmentManager().findFragmentByTag("preview"));
        form.requireView().findViewById(R.id.order_form_submit).performClick();
        // The second preview is awaited until its view exists and shows the priced lines. For the
        // first product, 12 × 5.0 = 60.0, less 10% (6.0), gives 54.0. For the second, 4 × 12.0 =
        // 48.0 with no discount. The total is 54 + 48 = 102.00.
        await(() -> {
            Fragment dialog = form.getChildFragmentManager().findFragmentByTag("preview");
            return dialog != null && dialog.getView() != null && texts(dialog.getView()).containsAll(Arrays.asList(
                    "Seclo 20 · P-20 · Qty · 5.0 · 54.0 · 12.0 · 60.0 · 6.0 · 0.0 · 0.0",
                    "Monas 10 · P-10 · Qty · 12.0 · 48.0 · 4.0 · 48.0 · 0.0 · 0.0 · 0.0", "Total: 102.00"));
        });
        // Previewing alone writes no alpha order.
        assertTrue(backend.resource("alphaOrder").find(new JsonObject()).isEmpty());
        // Confirm stores a single order and returns to the alpha list. The stored record keeps the
        // typed note and the quantity 12 on its first item.
        form.getChildFragmentManager().findFragmentByTag("preview").requireView().findViewById(R.id.confirmButton).performClick();
        await(() -> shown() instanceof AlphaOrderListFragment
                && texts(shown().getView()).contains("Lazz Pharma · 102.00 · Status: Pending · Rahim (MPO-1)"));
        assertEquals(1, backend.resource("alphaOrder").find(new JsonObject()).size());
        JsonObject order = backend.resource("alphaOrder").find(new JsonObject()).get(0);
        assertEquals("Deliver on Sunday", order.get("note").getAsString());
        assertEquals(12.0, order.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
    }

    @Test
    public void aDmsOrderMadeInTheAppIsListedWithItsChemistAndUser() throws Exception {
        // The same form opened from the DMS entry must end back on the DMS list, showing the same
        // 102.00 row.
        submitANewOrderFrom(R.string.order_menu_dms_orders);
        await(() -> shown() instanceof DmsOrderListFragment
                && texts(shown().getView()).contains("Lazz Pharma · 102.00 · Status: Pending · Rahim (MPO-1)"));
    }
}
