package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.product.OrderProductActivity;
import com.google.gson.Gson;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;

import app.menu.UserSession;
import database.DistributorManager;

/** Distributor and customer orders from the home menu: the side, the list, an order and its approval. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivitiesTest extends VisitsTestSupport {

    private long seedPrimaryOrder() {
        return backend.resource("primaryOrder").add(json("{'createdAt':'" + TODAY + "','distributor':{'id':5,'name':'North Traders','code':'D5'},"
                + "'createdBy':{'id':9,'name':'Karim'},'totalAmount':500,'primaryOrderDetailList':[{'product':{'id':1,'name':'Napa'},"
                + "'price':50,'quantity':10,'discount':0,'subTotal':500,'totalAmount':500}]}"));
    }

    /** The activity the given one started last, created as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private OrderListActivity openList(int menuTitle, int side) throws Exception {
        openFromMenu(menuTitle);
        OrderOptionActivity option = next(activity, OrderOptionActivity.class);
        option.findViewById(side).performClick();
        return next(option, OrderListActivity.class);
    }

    @Test
    public void approvesAPendingDistributorOrderFromTheList() throws Exception {
        long id = seedPrimaryOrder();
        UserSession.savePermissions(activity, Set.of("VIEW_PRIMARY_ORDER", "APPROVE_PRIMARY_ORDER"));
        OrderListActivity list = openList(R.string.menu_ps_order_approval, R.id.btn_distributor_order);
        ListView rows = list.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).toString().contains("North Traders"));
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        OrderDetailsActivity details = next(list, OrderDetailsActivity.class);
        await(() -> texts(details.getWindow().getDecorView()).toString().contains("Napa"));
        details.findViewById(R.id.btn_approve).performClick();
        await(() -> "Order Approved Successfully".equals(lastMessage()));
        assertTrue(backend.resource("primaryOrder").get(id).get("isApproved").getAsBoolean());
    }

    @Test
    public void savesADistributorOrderAsADraftAndSubmitsTheDraftsFromTheSavedList() throws Exception {
        backend.resource("product").add(json("{'name':'Seclo 20','active':true,'price':5}"));
        UserSession.savePermissions(activity, Set.of("CREATE_PRIMARY_ORDER", "VIEW_PRIMARY_ORDER"));
        // the distributor's details screen keeps the distributor on the device and opens the order form so
        DistributorDTO distributor = new Gson().fromJson("{\"id\":5,\"name\":\"North Traders\"}", DistributorDTO.class);
        new DistributorManager(activity).saveDistributor(distributor);
        Intent form = new Intent().putExtra("IS_PRIMARY_ORDER", true).putExtra("DISTRIBUTOR_DETAILS_KEY", distributor);
        OrderAddActivity add = Robolectric.buildActivity(OrderAddActivity.class, form).setup().get();
        add.findViewById(R.id.iv_add_item).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        OrderProductActivity picker = Robolectric.buildActivity(OrderProductActivity.class, pick).setup().get();
        ListView products = picker.findViewById(R.id.list);
        await(() -> products.getAdapter().getCount() == 1);
        products.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AlertDialog quantity = (AlertDialog) ShadowDialog.getLatestDialog();
        OrderEditActivityTest.findEdit(quantity).setText("4");
        quantity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(add.findViewById(R.id.ll_product_list)).contains("Seclo 20"));
        add.findViewById(R.id.btn_save).performClick();
        await(() -> "Saved.".equals(lastMessage()));

        openFromMenu(R.string.menu_ps_saved_orders);
        OrderOptionActivity option = next(activity, OrderOptionActivity.class);
        option.findViewById(R.id.btn_distributor_order).performClick();
        SavedOrderListActivity saved = next(option, SavedOrderListActivity.class);
        ListView rows = saved.findViewById(R.id.list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).toString().contains("North Traders"));
        CheckBox all = saved.findViewById(R.id.cb_select_all);
        all.setPressed(true);
        all.performClick();
        saved.findViewById(R.id.btn_submit).performClick();
        await(() -> !"Saved.".equals(lastMessage()));
        assertEquals("The order was submitted. Saved order: 1", lastMessage());
        assertEquals(4, backend.resource("primaryOrder").get(1).getAsJsonArray("primaryOrderDetailList").get(0)
                .getAsJsonObject().get("quantity").getAsDouble(), 0);
        await(() -> rows.getAdapter().getCount() == 0);
    }
}
