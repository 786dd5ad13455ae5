/*
 * Runs the MPO-wise payment collection list and details screens under Robolectric through
 * VisitsTestSupport, with records stored on the backend. Each test seeds collections, opens the
 * list from the home menu and waits for its rows. One test filters the rows by status through
 * PaymentFilterDialog; the other opens a record and reads its payment lines.
 */
package com.dalveno.generic.ui.mpoWisePaymentCollection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dalretra.PaymentFilterDialog;

/** The MPO-wise payment collection screens as a user runs them from the home menu, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MpoWiseCollectionScreensTest extends VisitsTestSupport {

    /**
     * Stores a collection for one chemist with a single cash payment equal to the total, and
     * returns the id the backend assigns. The user is passed in as a raw JSON fragment. amount and
     * isApproved are added with addProperty, which turns a null Boolean into JSON null, the
     * pending state.
     */
    private long collection(String chemist, String user, double amount, Boolean approved, String createdAt) {
        JsonObject collection = json("{'chemist':{'id':3,'name':'" + chemist + "'},'user':" + user + ",'createdAt':'" + createdAt + "',"
                + "'paymentList':[{'id':1,'paymentMethod':'Cash','amount':" + amount + "}]}");
        collection.addProperty("amount", amount);
        collection.addProperty("isApproved", approved);
        return backend.resource("mpoWisePaymentCollection").add(collection);
    }

    private static RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.rvPaymentList);
    }

    @Test
    public void listsTodaysCollectionsAndFiltersThemByStatus() throws Exception {
        collection("Lazz Pharma", "{'id':7,'name':'Karim'}", 500, true, TODAY);
        collection("Tamanna Drug", "{'id':8,'name':'Rahim'}", 300, null, TODAY);
        // Dated in the past, so it stays out of today's list despite being approved.
        collection("Old Pharma", "{'id':8,'name':'Rahim'}", 900, true, "2020-01-01T10:00:00");
        Fragment screen = openFromMenu(R.string.menu_mpo_collections);
        assertTrue(screen instanceof MpoWisePaymentCollectionListFragment);
        // Waits on laid-out row views rather than the adapter count, since the row texts are read
        // next.
        await(() -> list(screen).getChildCount() == 2);
        String shown = String.join("|", texts(list(screen)));
        // The null-approved collection shows as Pending.
        assertTrue(shown, shown.contains("Lazz Pharma") && shown.contains("Karim") && shown.contains("Tamanna Drug") && shown.contains("Pending"));

        // Clicks the filter item through the activity's options menu, which opens the dialog as a
        // child of the list fragment tagged filter.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        PaymentFilterDialog filter = (PaymentFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
        // Position 2 is the status that keeps approved collections.
        filter.getView().<Spinner>findViewById(R.id.spinner).setSelection(2);
        // Idled so that the selection settles before Apply reads it.
        ShadowLooper.idleMainLooper();
        filter.getView().findViewById(R.id.applyButton).performClick();
        // One row is left: today's approved collection, while the older approved one stays
        // excluded by date.
        await(() -> list(screen).getChildCount() == 1);
        shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Lazz Pharma") && shown.contains("Approved"));
        assertFalse(shown, shown.contains("Tamanna"));
    }

    @Test
    public void opensACollectionWithItsPayments() throws Exception {
        collection("Lazz Pharma", "{'id':7,'name':'Karim'}", 500, null, TODAY);
        Fragment screen = openFromMenu(R.string.menu_mpo_collections);
        await(() -> list(screen).getChildCount() == 1);
        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof MpoWisePaymentCollectionDetailsFragment);
        await(() -> "Lazz Pharma".equals(((TextView) details.getView().findViewById(R.id.tvChemist)).getText().toString()));
        assertEquals("Pending", ((TextView) details.getView().findViewById(R.id.tvStatus)).getText().toString());
        // The payment list shows method then amount with two decimals, so 500 becomes 500.00.
        assertEquals("Cash|500.00", String.join("|", texts(details.getView().findViewById(R.id.llPaymentList))));
    }
}
