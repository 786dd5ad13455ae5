/*
 * Builds an OrderViewModel on a real HomeActivity and its app database, seeding outlet and product
 * price rows with raw SQL. It checks that loading order detail for outlet 5 marks the order valid,
 * lists both outlets and prices product 40 from the row matching the outlet's price group. It then
 * checks that applying a saved order restores the order's id, note and customer, and prices its
 * item the same way.
 */
package dms.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import data.SavedOrder;
import entity.OrderDetailDto;

/** Entering an order: the outlet's price group prices its products, and a saved order is taken up again. */
@RunWith(RobolectricTestRunner.class)
public class OrderViewModelTest {

    @Test
    public void pricesASavedOrderFromItsOutletsPriceGroup() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppDatabase database = ((DalveNoApplication) activity.getApplication()).getDatabase();
        database.orderEntryDao();
        // Both outlets share the same trailing values, so both show up in the outlet list and both
        // end in 9.
        database.getWritableDatabase().execSQL("INSERT INTO outlet VALUES (5, 'Alpha Pharmacy', 2, 'Retail', 9), (6, 'Beta Pharmacy', 2, 'Retail', 9)");
        // Product 40 has two prices; the row whose second value is 9 matches the outlets' trailing
        // 9, so 12.5 is expected rather than 11.0.
        database.getWritableDatabase().execSQL("INSERT INTO product_price VALUES (40, 9, 12.5), (40, 8, 11.0)");

        OrderViewModel viewModel = new ViewModelProvider(activity).get(OrderViewModel.class);
        // Empty forever-observers keep these LiveData objects active; derived LiveData only
        // computes while observed, so without them getValue() could stay null.
        viewModel.getOrderDetail().observeForever(d -> { });
        viewModel.getOutletList().observeForever(d -> { });
        viewModel.getOrderValid().observeForever(d -> { });
        viewModel.getProductMap().observeForever(d -> { });
        viewModel.loadOrderDetail(5L);
        // Idling the main looper lets the values posted by the load reach the LiveData before they
        // are read.
        ShadowLooper.idleMainLooper();
        assertTrue(viewModel.getOrderValid().getValue());
        assertEquals(2, viewModel.getOutletList().getValue().size());
        assertEquals(12.5, viewModel.getProductById(40L).getPrice(), 0.001);

        SavedOrder saved = new SavedOrder();
        saved.setId(3L);
        saved.setCreatedDate(Calendar.getInstance());
        // The payload names customer 5 and one line of four of product 40, so restoring it must
        // map that line back to the 12.5 price loaded above.
        saved.setPayload("{'customerId': 5, 'note': 'Deliver Friday', 'orderItems': [{'product': {'id': 40, 'name': 'Napa 500'}, 'quantity': 4}]}");
        viewModel.applySavedOrder(new OrderDetailDto(saved));
        ShadowLooper.idleMainLooper();
        // The saved order's id 3 becomes the view model's order id.
        assertEquals(Long.valueOf(3), viewModel.getOrderId());
        assertEquals("Deliver Friday", viewModel.getNote());
        assertEquals(Long.valueOf(5), viewModel.getCustomer().getValue().getId());
        assertEquals(12.5, viewModel.getProductForOrderItem(viewModel.getOrderItems().getValue().get(0)).getPrice(), 0.001);
    }
}
