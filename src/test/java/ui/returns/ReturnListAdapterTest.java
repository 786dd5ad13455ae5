/*
 * Renders rows of ReturnListAdapter directly, without a screen. It builds one ReturnDTO and one
 * CustomerReturnDTO from single-quoted JSON, inflates each row through getView with no recycled
 * view or parent, and reads their text fields by id. It then runs the adapter's filter and checks
 * that only the matching customer return is left.
 */
package ui.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The product return list: a row per return, customer returns naming their customer, search by name, reason or state. */
@RunWith(RobolectricTestRunner.class)
public class ReturnListAdapterTest {

    /**
     * Swaps single quotes for double quotes and lets Gson parse the JSON into whichever DTO class
     * is passed.
     */
    private static <T> T dto(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    /**
     * Assumes the view with that id is a TextView. Any other type fails with a ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowEachReturnAndTheSearchNarrowsThem() {
        Context context = RuntimeEnvironment.getApplication();
        // Rows are inflated from this context, so the app theme is set first for any theme
        // attributes the layouts use.
        context.setTheme(R.style.AppTheme);
        ReturnDTO distributorReturn = dto("{'distributor': {'name': 'Delta Traders'}, 'product': {'name': 'Napa 500'}, 'quantity': 12, 'returnReason': 'Expired', 'status': 'RECEIVED', 'isApproved': true}", ReturnDTO.class);
        // This customer return has no reason and no isApproved field. The assertions below check
        // how the row handles their absence.
        CustomerReturnDTO customerReturn = dto("{'distributor': {'name': 'Delta Traders'}, 'customer': {'customerName': 'Rahman Pharmacy'}, 'product': {'name': 'Seclo 20'}, 'quantity': 3, 'status': 'CREATED'}", CustomerReturnDTO.class);
        ReturnListAdapter adapter = new ReturnListAdapter(context, List.of(distributorReturn, customerReturn));

        View first = adapter.getView(0, null, null);
        assertEquals("Delta Traders", text(first, R.id.tv_distributor));
        assertEquals("Reason: Expired", text(first, R.id.tv_reason));
        assertEquals("12", text(first, R.id.tv_quantity));
        // isApproved true shows as "Approved", and the customer return's missing value shows as
        // "Pending".
        assertEquals("Approved", text(first, R.id.tv_approved));
        View second = adapter.getView(1, null, null);
        assertEquals("Rahman Pharmacy", text(second, R.id.tv_customer));
        // In a customer return row, the distributor carries a "Distributor: " prefix and the
        // customer takes the customer field. In the first row, the distributor name is shown bare.
        assertEquals("Distributor: Delta Traders", text(second, R.id.tv_distributor));
        assertEquals("Pending", text(second, R.id.tv_approved));
        // With no reason, the reason view is hidden rather than shown empty.
        assertEquals(View.GONE, second.findViewById(R.id.tv_reason).getVisibility());

        adapter.getFilter().filter("Rahman");
        // Filter.filter returns before filtering finishes and publishes its results on the main
        // looper, so the looper is idled before the count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof CustomerReturnDTO);
    }
}
