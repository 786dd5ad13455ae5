/*
 * Walks the customer and distributor screens through Robolectric, mostly as a user reaches them
 * from the home menu of the inherited activity, with a Backend serving customers, distributors,
 * stock, institutes and chemists. Screens are chained by next, which takes the intent the previous
 * activity started and builds the target from it, so each test follows the real navigation path.
 * Local stores are seeded directly and server records through backend.resource. Each test then
 * checks what the screens show, the extras of the intents the action grid starts, and what the
 * Backend or the local stores hold afterwards.
 */
package com.dalveno.generic.ui.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.UserSession;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.distributor.DistributorDetailsActivity;
import com.dalveno.generic.ui.distributor.DistributorListActivity;
import com.dalveno.generic.ui.order.OrderAddActivity;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.dalveno.generic.ui.productReturn.ReturnAddActivity;
import com.dalveno.generic.ui.stock.StockSetActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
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

import database.CustomerStore;
import database.DistributorManager;

/** The customer and distributor screens as a user opens them from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDistributorScreensTest extends VisitsTestSupport {

    /**
     * Lets the test JSON use single quotes; every single quote becomes a double quote, so a value
     * containing an apostrophe would break the parse.
     */
    private static <T> T from(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    /** The activity the given one started last, created as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent off the shadow queue, so successive calls step through
        // activities in the order they were started; setup() then runs create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tapRow(ListView list, int position) {
        // The row view comes from the adapter so item click listeners receive a real view for that
        // position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Taps the action grid's cell with this title and returns the intent it started. */
    private static Intent tapAction(Activity screen, String title) {
        // The grid is never laid out here, so each cell is created and bound by hand before its
        // texts are read.
        RecyclerView grid = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(i));
            grid.getAdapter().bindViewHolder(cell, i);
            // A cell matches when any of its texts contains the title; click then taps only the
            // text views whose text equals the title exactly.
            if (texts(cell.itemView).contains(title)) {
                click(cell.itemView, title);
                return shadowOf(screen).getNextStartedActivity();
            }
        }
        // Reached when no bound cell shows the title, which fails the test.
        throw new AssertionError("No action " + title);
    }

    private static void click(View view, String title) {
        // Recurses through the whole subtree, so every text view matching the title is clicked,
        // not just the first.
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) view.performClick();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) click(((android.view.ViewGroup) view).getChildAt(i), title);
        }
    }

    @Test
    public void opensAKeptCustomerSyncsItAndLaunchesItsActions() throws Exception {
        UserSession.savePermissions(activity, Set.of("CREATE_SECONDARY_ORDER", "UPDATE_CUSTOMER_LOCATION", "CREATE_CUSTOMER_RETURN"));
        CustomerStore store = new CustomerStore(activity);
        // Two customers are kept locally, while the server holds only the one with code C-1,
        // carrying a new address, credit limit, balance and market list.
        store.save(from("{'id': 1, 'customerName': 'Lazz Pharma', 'customerCode': 'C-1', 'address': 'Dhanmondi'}", CustomerDTO.class));
        store.save(from("{'id': 2, 'customerName': 'Tamanna Pharmacy', 'customerCode': 'C-2', 'address': 'Mirpur'}", CustomerDTO.class));
        backend.resource("customer").add(json("{'customerName': 'Lazz Pharma', 'customerCode': 'C-1', 'address': 'Dhanmondi 27',"
                + " 'creditLimit': 5000, 'balance': 1200, 'marketList': [{'id': 3, 'name': 'Dhanmondi', 'marketLevel': {'name': 'Area'}}]}"));

        openFromMenu(R.string.menu_customers);
        CustomerListActivity list = next(activity, CustomerListActivity.class);
        ListView rows = list.findViewById(R.id.list);
        assertEquals(2, rows.getAdapter().getCount());
        ((EditText) list.findViewById(R.id.et_search)).setText("lazz");
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getAdapter().getCount());
        tapRow(rows, 0);

        CustomerDetailsActivity details = next(list, CustomerDetailsActivity.class);
        // Menu item 0 syncs this customer from the server; the 5000 limit is expected in double
        // form as 5000.0, and the market as its level name followed by its name.
        shadowOf(details).clickMenuItem(0);
        await(() -> texts(details.getWindow().getDecorView()).contains("Credit limit: 5000.0"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("Area: Dhanmondi"));
        // The sync also writes the server balance 1200 into the local store for id 1.
        assertEquals(Double.valueOf(1200), store.getCustomer(1L).getBalance());

        Intent order = tapAction(details, "New order");
        assertEquals(OrderAddActivity.class.getName(), order.getComponent().getClassName());
        // The default of true makes this check fail if the extra is missing, so a customer order
        // must set it to false explicitly.
        assertFalse(order.getBooleanExtra("IS_PRIMARY_ORDER", true));
        assertEquals("Lazz Pharma", ((CustomerDTO) order.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getCustomerName());
        Intent ret = tapAction(details, "Return");
        assertEquals(ReturnAddActivity.class.getName(), ret.getComponent().getClassName());
        assertEquals(Long.valueOf(1), ((CustomerDTO) ret.getSerializableExtra("CUSTOMER_DETAILS_KEY")).getId());
        Intent location = tapAction(details, "Location and photo");
        // The location action opens a shared screen, which the COMMAND extra tells what to update.
        assertEquals("UPDATE_CUSTOMER_LOCATION_AND_IMAGE", location.getStringExtra("COMMAND"));
    }

    @Test
    public void picksACustomerForAnOrderAndShowsASyncTheServerFails() throws Exception {
        new CustomerStore(activity).save(from("{'id': 9, 'customerName': 'Lazz Pharma'}", CustomerDTO.class));
        // With SELECT_ONLY the list returns the tapped customer as its result instead of opening
        // details.
        CustomerListActivity list = Robolectric.buildActivity(CustomerListActivity.class, new Intent().putExtra("SELECT_ONLY", true)).setup().get();
        tapRow(list.findViewById(R.id.list), 0);
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        CustomerDTO picked = (CustomerDTO) shadowOf(list).getResultIntent().getSerializableExtra("CUSTOMER_DETAILS_KEY");
        assertEquals(Long.valueOf(9), picked.getId());

        CustomerDetailsActivity details = Robolectric.buildActivity(CustomerDetailsActivity.class,
                new Intent().putExtra("CUSTOMER_DETAILS_KEY", picked)).setup().get();
        shadowOf(details).clickMenuItem(0);
        // The server holds no customers here, so the sync is expected to fail with the not-found
        // message for id 9.
        await(() -> "No record with id 9".equals(lastMessage()));
    }

    @Test
    public void setsAKeptDistributorsStockFromItsDetails() throws Exception {
        UserSession.savePermissions(activity, Set.of("SET_DISTRIBUTOR_STOCK", "CREATE_PRIMARY_ORDER"));
        new DistributorManager(activity).saveDistributor(from("{'id': 1, 'name': 'City Traders', 'code': 'D-1'}", DistributorDTO.class));
        // Balance -1200 against a 5000 limit: the expected 3800.00 available credit is the limit
        // plus the balance, shown with two decimals.
        backend.resource("distributor").add(json("{'name': 'City Traders', 'code': 'D-1', 'address': 'Motijheel', 'creditLimit': 5000, 'balance': -1200}"));

        openFromMenu(R.string.menu_distributors);
        DistributorListActivity list = next(activity, DistributorListActivity.class);
        tapRow(list.findViewById(R.id.list), 0);
        DistributorDetailsActivity details = next(list, DistributorDetailsActivity.class);
        shadowOf(details).clickMenuItem(0);
        await(() -> texts(details.getWindow().getDecorView()).contains("Available credit: 3800.00"));
        Intent order = tapAction(details, "New order");
        // Here the default is false, the reverse of the customer case, so a distributor order must
        // set it to true.
        assertTrue(order.getBooleanExtra("IS_PRIMARY_ORDER", false));

        Intent set = tapAction(details, "Set stock");
        // tapAction only returns the started intent, so the stock screen is built from it by hand.
        StockSetActivity stock = Robolectric.buildActivity(StockSetActivity.class, set).setup().get();
        assertTrue(texts(stock.getWindow().getDecorView()).toString().contains("Motijheel"));
        stock.findViewById(R.id.iv_add_item).performClick();
        // The add button starts the product picker for a result; receiveResult then hands back a
        // chosen product as the picker would.
        Intent pick = shadowOf(stock).getNextStartedActivityForResult().intent;
        assertEquals(OrderProductActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(stock).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("PRODUCT_DETAILS_KEY", from("{'id': 5, 'name': 'Napa 500'}", ProductDTO.class)));
        // Choosing a product opens a quantity dialog; its first EditText takes 12, and the
        // positive button adds the row.
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        quantityField(quantity.getWindow().getDecorView()).setText("12");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(stock.findViewById(R.id.ll_product_list)).contains("Napa 500"));
        stock.findViewById(R.id.btn_submit).performClick();
        await(() -> "The distributor's stock was set.".equals(lastMessage()));
        // The first stock record stored must point at distributor 1 with quantity 12.
        JsonObject kept = backend.resource("distributorStock").get(1);
        assertEquals(1, kept.getAsJsonObject("distributor").get("id").getAsLong());
        assertEquals(12, kept.get("quantity").getAsDouble(), 0);
    }

    @Test
    public void listsTheServersDistributorsOfANewCustomersMarket() throws Exception {
        backend.resource("distributor").add(json("{'name': 'City Traders', 'code': 'D-1', 'marketList': [{'id': 3}]}"));
        backend.resource("distributor").add(json("{'name': 'Port Traders', 'code': 'D-2', 'marketList': [{'id': 4}]}"));
        Intent intent = new Intent().putExtra("TYPE", "TYPE_CUSTOMER_CREATE").putExtra("SELECT_ONLY", true);
        // Each activity gets its own copy of the base intent with a different MARKET_ID; for
        // market 3 only the distributor listing that market is expected.
        ListView rows = Robolectric.buildActivity(DistributorListActivity.class, new Intent(intent).putExtra("MARKET_ID", 3L)).setup().get().findViewById(R.id.list);
        await(() -> rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).contains("City Traders"));

        Robolectric.buildActivity(DistributorListActivity.class, new Intent(intent).putExtra("MARKET_ID", 8L)).setup();
        // No distributor lists market 8, so the screen is expected to report that nothing was
        // found.
        await(() -> "No data found".equals(lastMessage()));
    }

    @Test
    public void settingsSyncBringsTheServersCustomersDistributorsInstitutesAndChemists() throws Exception {
        backend.resource("customer").add(json("{'customerName': 'Lazz Pharma', 'customerCode': 'C-1', 'address': 'Dhanmondi'}"));
        backend.resource("customer").add(json("{'customerName': 'Tamanna Pharmacy', 'customerCode': 'C-2', 'address': 'Mirpur'}"));
        backend.resource("distributor").add(json("{'name': 'City Traders', 'code': 'D-1'}"));
        backend.resource("distributor").add(json("{'name': 'Port Traders', 'code': 'D-2'}"));
        backend.resource("institute").add(json("{'name': 'Dhaka Medical College', 'address': 'Bakshibazar', 'active': true}"));
        backend.resource("institute").add(json("{'name': 'Square Hospital', 'address': 'Panthapath', 'active': true}"));
        backend.resource("chemist").add(json("{'name': 'Lazz Pharma', 'code': 'CH-1'}"));
        backend.resource("chemist").add(json("{'name': 'Tamanna Pharmacy', 'code': 'CH-2'}"));

        // The settings screen's sync button starts SyncActivity, which is polled until it shows
        // the done text.
        openFromMenu(R.string.settings_title).requireView().findViewById(R.id.syncButton).performClick();
        SyncActivity sync = next(activity, SyncActivity.class);
        await(() -> texts(sync.getWindow().getDecorView()).contains(sync.getString(R.string.sync_done)));

        openFromMenu(R.string.menu_customers);
        ListView customers = next(activity, CustomerListActivity.class).findViewById(R.id.list);
        // After the sync each local list is expected to hold the server's two records, in the
        // order they were added.
        assertEquals(2, customers.getAdapter().getCount());
        assertTrue(texts(customers.getAdapter().getView(0, null, customers)).contains("Lazz Pharma"));
        assertTrue(texts(customers.getAdapter().getView(1, null, customers)).contains("Tamanna Pharmacy"));
        openFromMenu(R.string.menu_distributors);
        ListView distributors = next(activity, DistributorListActivity.class).findViewById(R.id.list);
        assertEquals(2, distributors.getAdapter().getCount());
        assertTrue(texts(distributors.getAdapter().getView(0, null, distributors)).contains("City Traders"));
        assertTrue(texts(distributors.getAdapter().getView(1, null, distributors)).contains("Port Traders"));
        RecyclerView institutes = openFromMenu(R.string.institute_list_title).requireView().findViewById(R.id.recyclerView);
        // A height of 2000 leaves room for both rows; without this layout pass getChildAt would
        // return null.
        institutes.measure(0, 0);
        institutes.layout(0, 0, 1000, 2000);
        assertEquals(2, institutes.getAdapter().getItemCount());
        assertEquals(List.of("Dhaka Medical College", "Bakshibazar"), texts(institutes.getChildAt(0)));
        assertEquals(List.of("Square Hospital", "Panthapath"), texts(institutes.getChildAt(1)));
        // Chemists are not opened on any screen here, so their count is read from the database
        // directly.
        assertEquals(2, DalveNoApplication.getInstance().getDatabase().chemistDao().count());
    }

    @Test
    public void resettingAStockEntryShowsAFailedCall() throws Exception {
        StockSetActivity stock = Robolectric.buildActivity(StockSetActivity.class, new Intent().putExtra("TYPE", "STOCK_RESET")
                .putExtra("DISTRIBUTOR_STOCK_DETAILS", from("{'distributor': {'id': 1, 'name': 'City Traders'}, 'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 4}",
                        com.dalveno.generic.dto.DistributorStockDTO.class))).setup().get();
        // The backend is stopped after the screen is built, so only the submit call fails and its
        // connection error is expected in the message.
        backend.stop();
        stock.findViewById(R.id.btn_submit).performClick();
        await(() -> lastMessage() != null && lastMessage().contains("127.0.0.1"));
    }

    /**
     * Depth-first search for the first EditText under view, or null; the quantity dialog is
     * expected to hold one.
     */
    private static EditText quantityField(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = quantityField(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
