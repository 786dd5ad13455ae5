/*
 * Drives the order screens end to end under Robolectric. Each test seeds the test backend's
 * resources and the permissions saved through UserSession, then opens screens from the home menu
 * or straight from an intent. It taps real views and checks both the texts shown and the records
 * the backend then holds. The helpers next, openList, addProduct and tapAction chain screens by
 * taking the intent the current activity started and building the target from it, so each must
 * follow the click that starts that screen. Backend calls finish later, so steps that read loaded
 * data first go through await.
 */
package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ListView;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.campaign.CampaignListActivity;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Set;

import app.menu.UserSession;
import database.CustomerStore;
import database.DistributorManager;

/** Distributor and customer orders from the home menu: the side, the list, an order and its approval. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivitiesTest extends VisitsTestSupport {

    private long seedPrimaryOrder() {
        // Stores one distributor order and returns the id the backend gave it; its single line is
        // 10 Napa at 50, which makes the 500 total. It carries no isApproved value, so it is the
        // pending order that the approval and edit tests pick from the list.
        return backend.resource("primaryOrder").add(json("{'createdAt':'" + TODAY + "','distributor':{'id':5,'name':'North Traders','code':'D5'},"
                + "'createdBy':{'id':9,'name':'Karim'},'totalAmount':500,'primaryOrderDetailList':[{'product':{'id':1,'name':'Napa'},"
                + "'price':50,'quantity':10,'discount':0,'subTotal':500,'totalAmount':500}]}"));
    }

    /** The activity the given one started last, created as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the start request off the shadow's queue, so a second call only sees a later
        // start; it fails with a null intent if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails fast when the click opened some other screen, instead of building the wrong
        // activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the target with the very intent that was started, so its extras reach it, and
        // setup runs it through create, start and resume like a real launch.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Both the orders and the approval menus pass through the same side chooser, so the side
     * button id picks distributor or customer orders.
     */
    private OrderListActivity openList(int menuTitle, int side) throws Exception {
        openFromMenu(menuTitle);
        OrderOptionActivity option = next(activity, OrderOptionActivity.class);
        option.findViewById(side).performClick();
        return next(option, OrderListActivity.class);
    }

    /** Searches the form's product picker for the product, picks it and enters its quantity. */
    private void addProduct(Activity form, String name, String count) throws Exception {
        // The add icon opens the picker for a result, so the request is read with
        // getNextStartedActivityForResult to hand back the matching reply later.
        form.findViewById(R.id.iv_add_item).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        OrderProductActivity picker = Robolectric.buildActivity(OrderProductActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText(name);
        ListView products = picker.findViewById(R.id.list);
        // The picker loads products from the backend and filters them, so the click waits until
        // the search leaves exactly one row.
        await(() -> products.getAdapter().getCount() == 1);
        // A null view is enough, because the picker acts on the position and not on the clicked
        // view.
        products.performItemClick(null, 0, 0);
        // Delivers the picker's result code and intent to the form as the system would, which
        // makes the form open its quantity dialog.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        OrderEditActivityTest.findEdit(quantity).setText(count);
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog's OK button posted to the main looper, so the new line is drawn
        // before the check below.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(form.findViewById(R.id.ll_product_list)).contains(name));
    }

    /** Taps the action grid's cell with this title and returns the intent it started. */
    private static Intent tapAction(Activity screen, String title) {
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Builds and binds a holder for each position instead of reading laid-out children, so
            // the search works without measuring the grid.
            RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(i));
            grid.getAdapter().bindViewHolder(cell, i);
            // Matches on any text in the cell, so a title that appears inside a longer label list
            // still counts.
            if (texts(cell.itemView).contains(title)) {
                cell.itemView.performClick();
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        // Reaching the end means no cell showed the title, which fails the test with the missing
        // title named.
        throw new AssertionError("No action " + title);
    }

    @Test
    public void pricesANewDistributorOrdersLinesWithTheirPercentDiscountAsTheStandInKeepsThem() throws Exception {
        // The two products get ids in order, and their prices 8 and 2.5 feed the totals checked
        // below.
        backend.resource("product").add(json("{'name':'Seclo 20','active':true,'price':8}"));
        backend.resource("product").add(json("{'name':'Napa 500','active':true,'price':2.5}"));
        // Only create rights are given, which is what the New order action on the distributor
        // screen needs here.
        UserSession.savePermissions(activity, Set.of("CREATE_PRIMARY_ORDER"));
        new DistributorManager(activity).saveDistributor(new Gson().fromJson("{\"id\":5,\"name\":\"North Traders\"}", DistributorDTO.class));
        openFromMenu(R.string.menu_distributors);
        DistributorListActivity distributors = next(activity, DistributorListActivity.class);
        ListView rows = distributors.findViewById(R.id.list);
        // Opens the one distributor saved just above; the view from getView stands for the tapped
        // row.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        DistributorDetailsActivity details = next(distributors, DistributorDetailsActivity.class);
        OrderAddActivity add = Robolectric.buildActivity(OrderAddActivity.class, tapAction(details, "New order")).setup().get();
        addProduct(add, "Seclo 20", "4");
        addProduct(add, "Napa 500", "12");
        LinearLayout lines = add.findViewById(R.id.ll_product_list);
        ((TextInputLayout) ((LinearLayout) lines.getChildAt(0)).getChildAt(2)).getEditText().setText("10");
        // Seclo: 4 × 8 = 32, less 10% (3.20), gives 28.80; Napa: 12 × 2.5 = 30.00 with no
        // discount.
        assertEquals(List.of("Seclo 20", "4", "10", "28.80", "Napa 500", "12", "0.00", "30.00"), texts(lines));
        // 28.80 + 30.00 = 58.80, and with no further discount or adjustment the net payable
        // matches the total.
        assertEquals("58.80", ((TextView) add.findViewById(R.id.tv_total_price)).getText().toString());
        assertEquals("58.80", ((TextView) add.findViewById(R.id.tv_net_payable)).getText().toString());

        add.findViewById(R.id.btn_submit).performClick();
        await(() -> "The order was submitted.".equals(lastMessage()));
        // The first order posted is read back by id 1, since no other order was stored in this
        // test.
        JsonObject order = backend.resource("primaryOrder").get(1);
        JsonObject seclo = order.getAsJsonArray("primaryOrderDetailList").get(0).getAsJsonObject();
        // The saved discount is the amount 3.2 (10% of 32), not the percent typed into the field.
        assertEquals(3.2, seclo.get("discountTotal").getAsDouble(), 1e-9);
        assertEquals(28.8, seclo.get("totalAmount").getAsDouble(), 1e-9);
        assertEquals(30, order.getAsJsonArray("primaryOrderDetailList").get(1).getAsJsonObject().get("totalAmount").getAsDouble(), 1e-9);
        assertEquals(58.8, order.get("totalAmount").getAsDouble(), 1e-9);
    }

    @Test
    public void approvesAPendingDistributorOrderFromTheList() throws Exception {
        long id = seedPrimaryOrder();
        UserSession.savePermissions(activity, Set.of("VIEW_PRIMARY_ORDER", "APPROVE_PRIMARY_ORDER"));
        OrderListActivity list = openList(R.string.menu_ps_order_approval, R.id.btn_distributor_order);
        ListView rows = list.findViewById(R.id.list);
        // The list loads after the screen opens, so the adapter may still be null when the wait
        // begins.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).toString().contains("North Traders"));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        // The details screen fetches the order's lines, so the approve button is only tapped once
        // the product name shows.
        await(() -> texts(details.getWindow().getDecorView()).toString().contains("Napa"));
        details.findViewById(R.id.btn_approve).performClick();
        await(() -> "Order Approved Successfully".equals(lastMessage()));
        // Approval is proved on the stored record, not only by the message.
        assertTrue(backend.resource("primaryOrder").get(id).get("isApproved").getAsBoolean());
    }

    @Test
    public void savesADistributorOrderAsADraftAndSubmitsTheDraftsFromTheSavedList() throws Exception {
        backend.resource("product").add(json("{'name':'Seclo 20','active':true,'price':5}"));
        UserSession.savePermissions(activity, Set.of("CREATE_PRIMARY_ORDER", "VIEW_PRIMARY_ORDER"));
        // the distributor's details screen keeps the distributor on the device and opens the order form so
        DistributorDTO distributor = new Gson().fromJson("{\"id\":5,\"name\":\"North Traders\"}", DistributorDTO.class);
        new DistributorManager(activity).saveDistributor(distributor);
        // The same two extras the details screen puts on the intent open the form directly,
        // without walking the menu.
        Intent form = new Intent().putExtra("IS_PRIMARY_ORDER", true).putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        OrderAddActivity add = Robolectric.buildActivity(OrderAddActivity.class, form).setup().get();
        addProduct(add, "Seclo 20", "4");
        // Save keeps the order as a local draft; nothing should reach the backend yet.
        add.findViewById(R.id.btn_save).performClick();
        await(() -> "Saved.".equals(lastMessage()));

        openFromMenu(R.string.menu_ps_saved_orders);
        OrderOptionActivity option = next(activity, OrderOptionActivity.class);
        // Saved drafts are split by side too, and this draft was made with IS_PRIMARY_ORDER true,
        // so it sits under the distributor button.
        option.findViewById(R.id.btn_distributor_order).performClick();
        SavedOrderListActivity saved = next(option, SavedOrderListActivity.class);
        ListView rows = saved.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).toString().contains("North Traders"));
        CheckBox all = saved.findViewById(R.id.cb_select_all);
        // The box is put in the pressed state before the click, as a touch on it would leave it.
        all.setPressed(true);
        all.performClick();
        saved.findViewById(R.id.btn_submit).performClick();
        // The submit result replaces the earlier "Saved." message, so the wait ends at whatever
        // comes next and the exact text is checked after.
        await(() -> !"Saved.".equals(lastMessage()));
        assertEquals("The order was submitted. Saved order: 1", lastMessage());
        // 4 units of Seclo at 5 each, as saved in the draft, give the 20 total checked next.
        assertEquals(4, backend.resource("primaryOrder").get(1).getAsJsonArray("primaryOrderDetailList").get(0)
                .getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals(20, backend.resource("primaryOrder").get(1).get("totalAmount").getAsDouble(), 0);
        // A sent draft leaves the saved list, which then reloads empty.
        await(() -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void aSearchedSavedCustomerOrderOpensThatChemistsDraft() throws Exception {
        UserSession.savePermissions(activity, Set.of("CREATE_SECONDARY_ORDER", "VIEW_SECONDARY_ORDER"));
        String[] chemists = {"Rahman Pharmacy", "Lazz Pharma"};
        // Ids run 1 and 2 to match the two names; each save is awaited before the next form opens,
        // so each one ends in its own "Saved.".
        for (int id = 1; id <= chemists.length; id++) {
            CustomerDTO customer = new Gson().fromJson("{\"id\":" + id + ",\"customerName\":\"" + chemists[id - 1] + "\"}", CustomerDTO.class);
            new CustomerStore(activity).save(customer);
            Intent form = new Intent().putExtra("IS_PRIMARY_ORDER", false).putExtra("CUSTOMER_DETAILS_KEY", customer);
            // The form is saved with no products, which is enough to leave a draft under that
            // chemist.
            Robolectric.buildActivity(OrderAddActivity.class, form).setup().get().findViewById(R.id.btn_save).performClick();
            await(() -> "Saved.".equals(lastMessage()));
        }
        openFromMenu(R.string.menu_ps_saved_orders);
        OrderOptionActivity option = next(activity, OrderOptionActivity.class);
        option.findViewById(R.id.btn_customer_order).performClick();
        SavedOrderListActivity saved = next(option, SavedOrderListActivity.class);
        ListView rows = saved.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        ((EditText) saved.findViewById(R.id.et_search)).setText("Lazz");
        await(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        // A saved draft reopens in the add form and not in the edit screen.
        OrderAddActivity draft = next(saved, OrderAddActivity.class);
        assertEquals("Customer: Lazz Pharma", ((TextView) draft.findViewById(R.id.tv_customer_name)).getText().toString());
    }

    @Test
    public void ordersForACustomerWithTheDistributorsStockAndACampaignOffer() throws Exception {
        backend.resource("product").add(json("{'name':'Napa 500','active':true,'price':2}"));
        // 40 units of product 1 are held by distributor 5, the one picked below, so the stock
        // screen can list them.
        backend.resource("distributorStock").add(json("{'distributor':{'id':5},'product':{'id':1,'name':'Napa 500'},'quantity':40}"));
        // The campaign gives 1 free unit for every 5 of product 1.
        backend.resource("campaign").add(json("{'name':'Napa 5+1','active':true,'product':{'id':1},'quantity':5,"
                + "'offerProductList':[{'product':{'id':1,'name':'Napa 500'},'quantity':1}]}"));
        // the customer's details screen opens the order form so
        Intent form = new Intent().putExtra("IS_PRIMARY_ORDER", false)
                .putExtra("CUSTOMER_DETAILS_KEY", new Gson().fromJson("{\"id\":7,\"name\":\"Rahman Pharmacy\"}", CustomerDTO.class));
        OrderAddActivity add = Robolectric.buildActivity(OrderAddActivity.class, form).setup().get();
        add.findViewById(R.id.iv_distributor_add).performClick();
        Intent distributorPick = shadowOf(add).getNextStartedActivityForResult().intent;
        // Sends the picker's reply straight back with RESULT_OK and the chosen distributor,
        // without building the picker screen.
        shadowOf(add).receiveResult(distributorPick, Activity.RESULT_OK, new Intent().putExtra("DISTRIBUTOR_DETAILS_KEY",
                new Gson().fromJson("{\"id\":5,\"name\":\"North Traders\"}", DistributorDTO.class)));
        addProduct(add, "Napa 500", "12");

        // Check stock starts the stock screen for a result with the form's lines and the chosen
        // distributor.
        add.findViewById(R.id.btn_check_stock).performClick();
        Intent stockRequest = shadowOf(add).getNextStartedActivityForResult().intent;
        OrderStockListActivity stock = Robolectric.buildActivity(OrderStockListActivity.class, stockRequest).setup().get();
        LinearLayout stockRows = stock.findViewById(R.id.ll_data);
        // Waits for the stock the backend holds, 40, before typing a new quantity.
        await(() -> texts(stockRows).contains("40"));
        ((EditText) stockRows.getChildAt(0).findViewById(R.id.et_quantity)).setText("10");
        stock.findViewById(R.id.btn_done).performClick();
        // Passing the stock screen's result back replaces the ordered 12 with the 10 chosen there.
        shadowOf(add).receiveResult(stockRequest, shadowOf(stock).getResultCode(), shadowOf(stock).getResultIntent());
        assertTrue(texts(add.findViewById(R.id.ll_product_list)).contains("10"));

        // The preview works from the current 10 units: 10 / 5 = 2 free Napa.
        add.findViewById(R.id.btn_campaign_preview).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_campaign_select) != null);
        android.app.Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals(List.of("Napa 500: 2"), texts(choice.findViewById(R.id.ll_campaign_select)));
        RadioButton offer = OrderEditActivityTest.findRadio(choice.findViewById(R.id.ll_campaign_select));
        // The radio is clicked and then set checked, so the choice holds whichever one the screen
        // reads.
        offer.performClick();
        offer.setChecked(true);
        choice.findViewById(R.id.btn_campaign_selection_done).performClick();
        assertEquals(List.of("Napa 500", "2"), texts(add.findViewById(R.id.ll_campaign_product_list)));

        add.findViewById(R.id.btn_submit).performClick();
        await(() -> "The order was submitted.".equals(lastMessage()));
        // Customer orders are stored under the fenroBex resource, with their lines in
        // fenroBexDetailList.
        JsonObject order = backend.resource("fenroBex").get(1);
        assertEquals(7, order.getAsJsonObject("customer").get("id").getAsLong());
        // The line keeps 10, the stock-adjusted quantity, not the 12 first entered.
        assertEquals(10, order.getAsJsonArray("fenroBexDetailList").get(0).getAsJsonObject().get("quantity").getAsDouble(), 0);
        assertEquals(1, order.getAsJsonArray("selectedCampaignList").size());
    }

    @Test
    public void listsApprovedDistributorOrdersByStatusAndFiltersToTheRejectedOnes() throws Exception {
        // Two orders for the same day, one approved and one not, so each filter shows exactly one.
        backend.resource("primaryOrder").add(json("{'createdAt':'" + TODAY + "','orderType':'ORDER','isApproved':true,'distributor':{'id':5,'name':'North Traders'},'totalAmount':500}"));
        backend.resource("primaryOrder").add(json("{'createdAt':'" + TODAY + "','orderType':'ORDER','isApproved':false,'distributor':{'id':6,'name':'South Depot'},'totalAmount':80}"));
        UserSession.savePermissions(activity, Set.of("VIEW_PRIMARY_ORDER"));
        openFromMenu(R.string.menu_ps_order_types);
        OrderTypeActivity types = next(activity, OrderTypeActivity.class);
        // The approved button lists only orders with isApproved true, so South Depot is left out.
        types.findViewById(R.id.btn_order_approved).performClick();
        OrderListActivity list = next(types, OrderListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).toString().contains("North Traders"));

        list.findViewById(R.id.iv_filter).performClick();
        // Peeks so that the request stays queued for next() to take, while its intent is kept to
        // route the result back.
        Intent request = shadowOf(list).peekNextStartedActivityForResult().intent;
        OrderListFilterActivity filter = next(list, OrderListFilterActivity.class);
        ((Spinner) filter.findViewById(R.id.spinner_approve_status)).setSelection(3);
        filter.findViewById(R.id.btn_apply).performClick();
        // The filter's result is delivered to the list by hand, which makes the list reload with
        // the new status.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        await(() -> rows.getAdapter().getCount() == 1 && texts(rows.getAdapter().getView(0, null, rows)).toString().contains("South Depot"));
    }

    @Test
    public void showsACustomerOrdersInvoicesAndClosesTheOrder() throws Exception {
        long id = backend.resource("fenroBex").add(json("{'createdAt':'" + TODAY + "','orderType':'ORDER','isApproved':true,'invoiceCount':1,"
                + "'customer':{'id':7,'name':'Rahman Pharmacy'},'distributor':{'id':5,'name':'North Traders'},'totalAmount':120,"
                + "'fenroBexDetailList':[{'product':{'id':1,'name':'Napa 500'},'price':2,'quantity':60,'discount':0,'subTotal':120,'totalAmount':120}]}"));
        // The invoice points at the order by its id, so the details screen lists it and shows its
        // 333 total as 333.00.
        backend.resource("customerInvoice").add(json("{'fenroBex':{'id':" + id + "},'status':'CREATED','createdAt':'" + TODAY + "','totalAmount':333}"));
        // Invoice viewing is granted along with approve rights, since the details screen needs
        // both for the invoice list and the close button.
        UserSession.savePermissions(activity, Set.of("VIEW_SECONDARY_ORDER", "APPROVE_SECONDARY_ORDER", "VIEW_CUSTOMER_RETAILER_INVOICE"));
        OrderListActivity list = openList(R.string.menu_ps_orders, R.id.btn_customer_order);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        // Invoices load after the order itself, so this wait also covers the order's own lines.
        await(() -> texts(details.findViewById(R.id.ll_invoice_list)).contains("333.00"));
        assertTrue(texts(details.getWindow().getDecorView()).toString().contains("Napa 500"));
        details.findViewById(R.id.btn_order_close).performClick();
        await(() -> "The order was closed.".equals(lastMessage()));
        // Closing marks the stored order complete.
        assertTrue(backend.resource("fenroBex").get(id).get("isComplete").getAsBoolean());
    }

    @Test
    public void editsAPendingDistributorOrderFromItsDetails() throws Exception {
        long id = seedPrimaryOrder();
        UserSession.savePermissions(activity, Set.of("VIEW_PRIMARY_ORDER", "EDIT_PRIMARY_ORDER"));
        OrderListActivity list = openList(R.string.menu_ps_orders, R.id.btn_distributor_order);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        await(() -> texts(details.getWindow().getDecorView()).toString().contains("Napa"));
        details.findViewById(R.id.btn_order_edit).performClick();
        OrderEditActivity edit = next(details, OrderEditActivity.class);
        // The first text field in the line list is the Napa quantity, raised here from 10 to 12.
        OrderEditActivityTest.findEdit(edit.findViewById(R.id.ll_product_list)).setText("12");
        edit.findViewById(R.id.btn_submit).performClick();
        // Edits are sent as an update to the same record, so the stored order keeps its id.
        await(() -> "The order was updated.".equals(lastMessage()));
        assertEquals(12, backend.resource("primaryOrder").get(id).getAsJsonArray("primaryOrderDetailList").get(0)
                .getAsJsonObject().get("quantity").getAsDouble(), 0);
    }

    @Test
    public void theLegacyCampaignListShowsEachCampaignsPeriod() throws Exception {
        // The dates are joined as "from to to" on the row, which the assertion at the end checks.
        backend.resource("campaign").add(json("{'name':'Napa 5+1','active':true,'validFrom':'2020-01-01','validTo':'2099-12-31'}"));
        // The campaign menu item only appears with this flag set in the feature_flags preferences,
        // written with commit so it is stored before the form reads it.
        activity.getSharedPreferences("feature_flags", 0).edit().putBoolean("CAMPAIGN", true).commit();
        UserSession.savePermissions(activity, Set.of("CREATE_PRIMARY_ORDER"));
        new DistributorManager(activity).saveDistributor(new Gson().fromJson("{\"id\":5,\"name\":\"North Traders\"}", DistributorDTO.class));
        openFromMenu(R.string.menu_distributors);
        DistributorListActivity distributors = next(activity, DistributorListActivity.class);
        ListView distributorRows = distributors.findViewById(R.id.list);
        distributorRows.performItemClick(distributorRows.getAdapter().getView(0, null, distributorRows), 0, 0);
        DistributorDetailsActivity details = next(distributors, DistributorDetailsActivity.class);
        OrderAddActivity add = Robolectric.buildActivity(OrderAddActivity.class, tapAction(details, "New order")).setup().get();
        RoboMenu menu = new RoboMenu(add);
        // Menus are not built by setup here, so the test creates one and selects its first item,
        // the campaign entry.
        add.onCreateOptionsMenu(menu);
        add.onOptionsItemSelected(menu.getItem(0));
        Activity list = next(add, CampaignListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A RecyclerView makes no child views until it is measured and laid out, so without these
        // two calls getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(List.of("Napa 5+1", "2020-01-01 to 2099-12-31"), texts(rows.getChildAt(0)));
    }

    @Test
    public void aFailedListCallShowsItsErrorAndNoOrders() throws Exception {
        UserSession.savePermissions(activity, Set.of("VIEW_SECONDARY_ORDER"));
        // With the backend stopped the list request fails, and the screen shows an error message.
        backend.stop();
        OrderListActivity list = openList(R.string.menu_ps_orders, R.id.btn_customer_order);
        await(() -> lastMessage() != null);
        ListView rows = list.findViewById(R.id.list);
        // A failed load may leave the adapter unset or empty; either counts as no orders.
        assertTrue(rows.getAdapter() == null || rows.getAdapter().getCount() == 0);
    }
}
