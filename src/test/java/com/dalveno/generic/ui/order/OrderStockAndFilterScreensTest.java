/*
 * Starts the stock list and order filter activities with the intent extras they read, then checks
 * their views and result intents. The stock screen loads stock for the order's distributor, shows
 * each line's ordered quantity beside that stock, and returns the edited OrderStockDetails under
 * ORDER_DETAILS. Without a distributor it shows a message instead. The filter screen preselects
 * its spinners and dates from extras and returns the chosen values under the same keys.
 */
package com.dalveno.generic.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import models.OrderStockDetails;

/**
 * The order screens' helpers, started as the order add and edit screens start them: the
 * distributor's stock of the order's products, and the order list's filter.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStockAndFilterScreensTest extends VisitsTestSupport {

    /**
     * Builds the ORDER_DETAILS extra from JSON. A null distributor string leaves the distributor
     * null, and each further string becomes one order line, kept in the order given.
     */
    private static OrderStockDetails order(String distributor, String... lines) {
        Gson gson = new Gson();
        OrderStockDetails details = new OrderStockDetails();
        details.setDistributor(distributor == null ? null : gson.fromJson(distributor, DistributorDTO.class));
        List<OrderDetailsBaseDTO> list = new ArrayList<>();
        for (String line : lines) list.add(gson.fromJson(line, OrderDetailsBaseDTO.class));
        details.setOrderDetailsList(list);
        return details;
    }

    @Test
    public void showsTheDistributorsStockAndHandsBackTheChangedQuantities() throws Exception {
        backend.resource("distributorStock").add(json("{'distributor': {'id': 2}, 'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 40}"));
        backend.resource("distributorStock").add(json("{'distributor': {'id': 2}, 'product': {'id': 6, 'name': 'Seclo 20'}, 'quantity': 12}"));
        // Stock of distributor 3 must be ignored: the order's distributor is 2, so the first row
        // shows 40, not 99.
        backend.resource("distributorStock").add(json("{'distributor': {'id': 3}, 'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 99}"));
        Intent intent = new Intent().putExtra("ORDER_DETAILS", order("{'id': 2, 'name': 'City Traders'}",
                "{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 10}", "{'product': {'id': 6, 'name': 'Seclo 20'}, 'quantity': 3}"));
        Activity screen = Robolectric.buildActivity(OrderStockListActivity.class, intent).setup().get();
        LinearLayout rows = screen.findViewById(R.id.ll_data);
        // Stock arrives after setup, so the test waits on the first row's stock text.
        await(() -> ((TextView) rows.getChildAt(0).findViewById(R.id.tv_stock)).getText().toString().equals("40"));
        // Each row reads name, ordered quantity and stock, in the order of the order's lines.
        assertEquals(List.of("Napa 500", "10", "40", "Seclo 20", "3", "12"), texts(rows));

        ((EditText) rows.getChildAt(1).findViewById(R.id.et_quantity)).setText("8");
        // Done finishes the activity with RESULT_OK. Only the edited second line changes to 8, and
        // the first keeps 10.
        screen.findViewById(R.id.btn_done).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        OrderStockDetails back = (OrderStockDetails) shadowOf(screen).getResultIntent().getSerializableExtra("ORDER_DETAILS");
        assertEquals(8, back.getOrderDetailsList().get(1).getQuantity(), 0);
        assertEquals(10, back.getOrderDetailsList().get(0).getQuantity(), 0);
    }

    @Test
    public void withoutADistributorTheStockIsNotAskedFor() throws Exception {
        Intent intent = new Intent().putExtra("ORDER_DETAILS", order(null, "{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 10}"));
        Robolectric.buildActivity(OrderStockListActivity.class, intent).setup();
        // The message is posted rather than shown at once, so the looper is idled before reading
        // it.
        ShadowLooper.idleMainLooper();
        assertEquals("Please select a distributor.", lastMessage());
    }

    @Test
    public void handsBackTheChosenFilter() {
        Calendar from = Calendar.getInstance();
        // Calendar.set with year, month and day keeps the current time of day; only the date
        // fields matter here.
        from.set(2024, Calendar.MARCH, 1);
        Calendar to = Calendar.getInstance();
        to.set(2024, Calendar.MARCH, 31);
        Intent intent = new Intent().putExtra("FILTER_APPROVE_STATUS", "APPROVED").putExtra("FILTER_ORDER_TYPE", "ORDER")
                .putExtra("FILTER_START_DATE", from).putExtra("FILTER_END_DATE", to);
        Activity screen = Robolectric.buildActivity(OrderListFilterActivity.class, intent).setup().get();
        Spinner status = screen.findViewById(R.id.spinner_approve_status);
        Spinner type = screen.findViewById(R.id.spinner_order_type);
        // Incoming codes are shown as labels: APPROVED as Approved, ORDER as Order, and the start
        // date as 01-03-2024, day first.
        assertEquals("Approved", status.getSelectedItem());
        assertEquals("Order", type.getSelectedItem());
        assertTrue(texts(screen.findViewById(R.id.fragment_filter_date_range)).contains("01-03-2024"));

        // Spinner positions map back to codes: status position 1 returns PENDING and type position
        // 2 returns RETURN_ORDER, while the end date passes through unchanged.
        status.setSelection(1);
        type.setSelection(2);
        screen.findViewById(R.id.btn_apply).performClick();
        assertTrue(screen.isFinishing());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("PENDING", result.getStringExtra("FILTER_APPROVE_STATUS"));
        assertEquals("RETURN_ORDER", result.getStringExtra("FILTER_ORDER_TYPE"));
        assertEquals(31, ((Calendar) result.getSerializableExtra("FILTER_END_DATE")).get(Calendar.DAY_OF_MONTH));
    }
}
