package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import app.menu.UserSession;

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
}
