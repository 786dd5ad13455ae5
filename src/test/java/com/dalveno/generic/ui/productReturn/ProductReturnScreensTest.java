/*
 * Robolectric tests that follow customer and distributor product returns across real activities,
 * each started from the intent the previous one fired. seedReturn puts one RETURNED return of
 * quantity 4 into the customerReturn or distributorReturn resource. openReturn signs in as user 1
 * with only the given permissions and opens that return's details from the home menu's list. next
 * takes each started intent and builds its target activity. For screens started for a result, the
 * result is handed back with receiveResult. find walks view trees to reach dialog widgets by type.
 * Some tests build a single screen directly from an intent carrying a DTO converted with Gson.
 */
package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import app.menu.UserSession;

/** Customers' and distributors' product returns: the return lists, a return's details, approval, refund, reorder, replacement. */
@RunWith(RobolectricTestRunner.class)
public class ProductReturnScreensTest extends VisitsTestSupport {

    /**
     * side is "customer" or "distributor" and forms the resource name. The body holds both a
     * customer and a distributor, so either details screen can show it. remainingQuantity starts
     * equal to quantity, 4.
     */
    private long seedReturn(String side) {
        return backend.resource(side + "Return").add(json("{'status':'RETURNED','quantity':4,'remainingQuantity':4,'returnReason':'DAMAGED',"
                + "'customer':{'id':9,'customerName':'Lake Store','customerCode':'C9','address':'Uttara'},"
                + "'distributor':{'id':5,'name':'North Traders','code':'D5','address':'Mirpur'},'product':{'id':1,'name':'Napa'},'createdBy':{'id':2}}"));
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so successive calls
        // follow successive starts in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views and loads
        // are live.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the home menu's return list and the first return's details. */
    private ReturnDetailsActivity openReturn(int menuTitle, String... permissions) throws Exception {
        signInAs(1);
        // Saves only the permissions the caller passes. This controls which action buttons the
        // details screen offers.
        UserSession.savePermissions(activity, Set.of(permissions));
        openFromMenu(menuTitle);
        ReturnListActivity list = next(activity, ReturnListActivity.class);
        ListView rows = list.findViewById(R.id.listView);
        // The adapter is null until the list has loaded, so both parts are checked.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Builds row 0's view through the adapter and clicks it. A ListView that has not been laid
        // out has no child to click.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        ReturnDetailsActivity details = next(list, ReturnDetailsActivity.class);
        // Napa is the seeded product's name. Seeing it means the details have been bound.
        await(() -> texts(details.getWindow().getDecorView()).contains("Napa"));
        return details;
    }

    @Test
    public void approvesACustomerReturnIntoMainStock() throws Exception {
        long id = seedReturn("customer");
        ReturnDetailsActivity details = openReturn(R.string.menu_customer_returns, "APPROVE_CUSTOMER_RETURN");
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(java.util.List.of("Lake Store", "Pending", "Reason: DAMAGED")));
        details.findViewById(R.id.btn_approve).performClick();
        androidx.appcompat.app.AlertDialog stock = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        Button ok = stock.getButton(DialogInterface.BUTTON_POSITIVE);
        // The first OK is pressed with no stock chosen. The dialog is expected to stay open, as
        // the next assertion checks.
        ok.performClick();
        assertTrue(stock.isShowing());
        // The stock choices have no ids to look up, so the first RadioButton in the dialog is
        // found and its parent group is used. Checking the group's first child leads to
        // addToMainStock being true.
        RadioGroup choices = (RadioGroup) ((RadioButton) find(stock.getWindow().getDecorView(), RadioButton.class)).getParent();
        ((RadioButton) choices.getChildAt(0)).setChecked(true);
        ok.performClick();
        await(() -> "The return was approved.".equals(lastMessage()));
        JsonObject saved = backend.resource("customerReturn").get(id);
        // Approval must set both isApproved and addToMainStock on the stored return.
        assertTrue(saved.get("isApproved").getAsBoolean() && saved.get("addToMainStock").getAsBoolean());
    }

    /** The first view of this type in the view's tree. */
    private static android.view.View find(android.view.View view, Class<?> type) {
        // Depth-first, with children in index order. Returns null when no view in the tree has the
        // type.
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void rejectsADistributorReturn() throws Exception {
        long id = seedReturn("distributor");
        ReturnDetailsActivity details = openReturn(R.string.menu_distributor_returns, "APPROVE_DISTRIBUTOR_RETURN");
        // Reject goes through with no confirmation dialog here. The test waits for the message,
        // then for the status text.
        details.findViewById(R.id.btn_reject).performClick();
        await(() -> "Return Rejected Successfully".equals(lastMessage()));
        await(() -> texts(details.getWindow().getDecorView()).contains("Rejected"));
        assertTrue(!backend.resource("distributorReturn").get(id).get("isApproved").getAsBoolean());
    }

    @Test
    public void refundsAnApprovedDistributorReturn() throws Exception {
        long id = seedReturn("distributor");
        // Marks the return approved before opening it. The refund action is exercised on an
        // approved return.
        backend.resource("distributorReturn").save(id, json("{'isApproved':true}"));
        ReturnDetailsActivity details = openReturn(R.string.menu_distributor_returns, "REFUND_DISTRIBUTOR_RETURN");
        details.findViewById(R.id.btn_refund).performClick();
        // peek leaves the intent queued for next(). The request is kept so the refund's result can
        // be delivered to it.
        Intent request = shadowOf(details).peekNextStartedActivityForResult().intent;
        ReturnRefundActivity refund = next(details, ReturnRefundActivity.class);
        ((EditText) refund.findViewById(R.id.et_amount)).setText("250");
        refund.findViewById(R.id.btn_submit).performClick();
        await(() -> "The refund was submitted.".equals(lastMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the success dialog must close the refund screen.
        assertTrue(refund.isFinishing());
        // The two activities are built separately, so the refund's result intent is handed to the
        // details screen by hand. The details must then show REFUNDED.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(refund).getResultIntent());
        await(() -> texts(details.getWindow().getDecorView()).contains("REFUNDED"));
        assertEquals(250, backend.resource("distributorReturn").get(id).get("refundAmount").getAsInt());
    }

    @Test
    public void reordersAnApprovedDistributorReturn() throws Exception {
        long id = seedReturn("distributor");
        backend.resource("distributorReturn").save(id, json("{'isApproved':true}"));
        ReturnDetailsActivity details = openReturn(R.string.menu_distributor_returns, "RE_ORDER_DISTRIBUTOR_RETURN");
        // The button with id btn_replace starts the reorder. It creates a RETURN_ORDER primary
        // order whose one line points back at the return with its full remaining quantity, 4.
        details.findViewById(R.id.btn_replace).performClick();
        await(() -> !backend.resource("primaryOrder").find(new JsonObject()).isEmpty());
        JsonObject order = backend.resource("primaryOrder").find(new JsonObject()).get(0);
        assertEquals("RETURN_ORDER", order.get("orderType").getAsString());
        JsonObject line = order.getAsJsonArray("primaryOrderDetailList").get(0).getAsJsonObject();
        assertEquals(id, line.getAsJsonObject("distributorReturn").get("id").getAsLong());
        assertEquals(4, line.get("quantity").getAsInt());
    }

    @Test
    public void aFailedRefundCallLeavesTheRefundOpen() throws Exception {
        long id = seedReturn("customer");
        Intent intent = new Intent(activity, ReturnRefundActivity.class);
        // Converts the stored record to CustomerReturnDTO for the extra, so the screen gets the
        // same fields the backend holds.
        intent.putExtra("RETURN_DETAILS_KEY", new com.google.gson.Gson().fromJson(backend.resource("customerReturn").get(id), com.dalveno.generic.dto.CustomerReturnDTO.class));
        ReturnRefundActivity refund = Robolectric.buildActivity(ReturnRefundActivity.class, intent).setup().get();
        // Submitting with an empty amount is stopped with a toast.
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter an amount", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_amount)).setText("90");
        // Stops the backend, so the submit call with amount 90 fails. The screen reports a message
        // but must not finish.
        backend.stop();
        refund.findViewById(R.id.btn_submit).performClick();
        await(() -> lastMessage() != null);
        assertTrue(!refund.isFinishing());
    }

    /** The deprecated replacement screen, which no screen opens any more: a delivery challan for part of a return. */
    @Test
    public void replacesPartOfACustomerReturnWithAChallan() throws Exception {
        long id = seedReturn("customer");
        Intent intent = new Intent(activity, ReturnReplaceAddActivity.class);
        intent.putExtra("RETURN_DETAILS_KEY", new com.google.gson.Gson().fromJson(backend.resource("customerReturn").get(id), com.dalveno.generic.dto.CustomerReturnDTO.class));
        ReturnReplaceAddActivity replace = Robolectric.buildActivity(ReturnReplaceAddActivity.class, intent).setup().get();
        // The screen shows the return's remaining quantity, 4.
        assertTrue(texts(replace.getWindow().getDecorView()).contains("4"));
        ((EditText) replace.findViewById(R.id.et_quantity)).setText("3");
        // Submitting 3 of the 4 is expected to create one delivery challan listing the return. The
        // return's remainingQuantity drops to 4 - 3 = 1.
        replace.findViewById(R.id.btn_submit).performClick();
        await(() -> !backend.resource("customerDelivery").find(new JsonObject()).isEmpty());
        JsonObject challan = backend.resource("customerDelivery").find(new JsonObject()).get(0);
        assertEquals(id, challan.getAsJsonArray("returnList").get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(3, challan.getAsJsonArray("detailList").get(0).getAsJsonObject().get("quantity").getAsInt());
        assertEquals(1, backend.resource("customerReturn").get(id).get("remainingQuantity").getAsInt());
        // Runs what is still queued on the main looper before the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void returnsACustomersProductsFromTheCustomerDetails() throws Exception {
        // The customer and the distributor saved below both carry market 3.
        String customer = "{'id':9,'customerName':'Lake Store','customerCode':'C9','address':'Uttara','marketList':[{'id':3}]}";
        backend.resource("customer").add(json(customer));
        backend.resource("product").add(json("{'id':1,'name':'Napa','active':true}"));
        // The distributor is stored in the app's database through database.DistributorManager,
        // while the customer and the product go to the backend.
        new database.DistributorManager(activity).saveDistributor(new com.google.gson.Gson().fromJson(
                json("{'id':5,'name':'North Traders','code':'D5','address':'Mirpur','marketList':[{'id':3}]}"), com.dalveno.generic.dto.DistributorDTO.class));
        UserSession.savePermissions(activity, Set.of("CREATE_CUSTOMER_RETURN"));
        Intent intent = new Intent(activity, com.dalveno.generic.ui.customer.CustomerDetailsActivity.class).putExtra("CUSTOMER_DETAILS_KEY",
                new com.google.gson.Gson().fromJson(json(customer), com.dalveno.generic.dto.CustomerDTO.class));
        Activity details = Robolectric.buildActivity(com.dalveno.generic.ui.customer.CustomerDetailsActivity.class, intent).setup().get();
        // The action list is laid out so that its rows exist. Its first TextView is clicked, and
        // next() checks that this opens ReturnAddActivity.
        androidx.recyclerview.widget.RecyclerView actions = details.findViewById(R.id.recycler_view);
        actions.measure(0, 0);
        actions.layout(0, 0, 600, 600);
        ((android.widget.TextView) find(actions, android.widget.TextView.class)).performClick();
        ReturnAddActivity form = next(details, ReturnAddActivity.class);
        assertTrue(texts(form.getWindow().getDecorView()).contains("Customer: Lake Store"));

        form.findViewById(R.id.iv_distributor_add).performClick();
        // Peeks at the request so next() can still take it, then sends the chosen distributor back
        // as its result.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity distributors = next(form, com.dalveno.generic.ui.distributor.DistributorListActivity.class);
        ListView rows = distributors.findViewById(R.id.list);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(distributors).getResultIntent());

        form.findViewById(R.id.iv_add_item).performClick();
        request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity products = next(form, com.dalveno.generic.ui.product.OrderProductActivity.class);
        ListView productRows = products.findViewById(R.id.list);
        await(() -> productRows.getAdapter().getCount() == 1);
        productRows.performItemClick(productRows.getAdapter().getView(0, null, productRows), 0, 0);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        // Choosing a product opens a quantity dialog. Its input has no id used here, so it is
        // found by type.
        androidx.appcompat.app.AlertDialog quantity = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(quantity.getWindow().getDecorView(), EditText.class)).setText("3");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        form.findViewById(R.id.btn_submit).performClick();
        // Submitting without a reason is refused with this toast. Spinner position 1 then gives
        // DAMAGED, as asserted below.
        assertEquals("Please select a return reason", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.Spinner) form.findViewById(R.id.spinner_return_reason)).setSelection(1);
        form.findViewById(R.id.btn_submit).performClick();
        await(() -> "The return was submitted.".equals(lastMessage()));
        JsonObject saved = backend.resource("customerReturn").find(new JsonObject()).get(0);
        assertEquals("DAMAGED", saved.get("returnReason").getAsString());
        assertEquals(3, saved.get("quantity").getAsInt());
        // The submitted return links the distributor chosen in the picker, 5, and the customer of
        // the details screen, 9.
        assertEquals(5, saved.getAsJsonObject("distributor").get("id").getAsInt());
        assertEquals(9, saved.getAsJsonObject("customer").get("id").getAsInt());
    }

    @Test
    public void returnsADistributorsReturnStockFromTheDistributorDetails() throws Exception {
        String distributor = "{'id':5,'name':'North Traders','code':'D5','address':'Mirpur'}";
        backend.resource("distributor").add(json(distributor));
        // Six units of Napa are in distributor 5's return stock. This is the single row the stock
        // list must show.
        backend.resource("returnStock").add(json("{'distributor':{'id':5},'product':{'id':1,'name':'Napa'},'quantity':6}"));
        UserSession.savePermissions(activity, Set.of("CREATE_DISTRIBUTOR_RETURN"));
        Intent intent = new Intent(activity, com.dalveno.generic.ui.distributor.DistributorDetailsActivity.class).putExtra("DISTRIBUTOR_DETAILS_KEY",
                new com.google.gson.Gson().fromJson(json(distributor), com.dalveno.generic.dto.DistributorDTO.class));
        Activity details = Robolectric.buildActivity(com.dalveno.generic.ui.distributor.DistributorDetailsActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView actions = details.findViewById(R.id.recycler_view);
        actions.measure(0, 0);
        actions.layout(0, 0, 600, 600);
        ((android.widget.TextView) find(actions, android.widget.TextView.class)).performClick();
        ReturnAddActivity form = next(details, ReturnAddActivity.class);

        form.findViewById(R.id.iv_add_item).performClick();
        // Adding an item before a source stock is chosen is refused with this toast.
        assertEquals("Please choose the stock the goods leave", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((RadioButton) form.findViewById(R.id.radio_return_stock)).setChecked(true);
        form.findViewById(R.id.iv_add_item).performClick();
        // With the return stock chosen, adding an item opens StockListActivity for a result.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity stock = next(form, com.dalveno.generic.ui.stock.StockListActivity.class);
        ListView rows = stock.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(stock).getResultIntent());
        androidx.appcompat.app.AlertDialog quantity = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(quantity.getWindow().getDecorView(), EditText.class)).setText("2");
        quantity.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((android.widget.Spinner) form.findViewById(R.id.spinner_return_reason)).setSelection(2);
        // Spinner position 2 is submitted and stored as EXPIRED, as asserted below.
        form.findViewById(R.id.btn_submit).performClick();
        await(() -> "The return was submitted.".equals(lastMessage()));
        JsonObject saved = backend.resource("distributorReturn").find(new JsonObject()).get(0);
        assertEquals("EXPIRED", saved.get("returnReason").getAsString());
        assertEquals(2, saved.get("quantity").getAsInt());
        // Goods taken from the return stock are saved with returnFromMainStock false.
        assertTrue(!saved.get("returnFromMainStock").getAsBoolean());
    }
}
