package com.dalveno.generic.ui.synoRio;

import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

/** The seen-Rx screens as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeenRxScreensTest extends VisitsTestSupport {

    /** Lets the dialogs the test closed finish leaving their windows before the activity goes. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    private static final String SEEN = "{'user': {'id': 7, 'name': 'Karim', 'code': 'MPO-7'}, 'createdAt': '" + TODAY + "',"
            + " 'rxCount': 4, 'isApproved': null, 'canApprove': true, 'doctor': {'id': 1, 'name': 'Dr Rahman'}}";

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void theListShowsTheUsersRecordsAndItsFilterKeepsTheApprovedOnes() throws Exception {
        signInAs(7);
        backend.resource("seenRx").add(json(SEEN));
        JsonObject approved = json(SEEN);
        approved.addProperty("isApproved", true);
        approved.addProperty("rxCount", 9);
        backend.resource("seenRx").add(approved);
        JsonObject other = json(SEEN);
        other.add("user", json("{'id': 8, 'name': 'Rahim'}"));
        backend.resource("seenRx").add(other);

        Fragment screen = openFromMenu(R.string.seen_rx_menu_title);
        RecyclerView rows = screen.requireView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 2);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.requireView().findViewById(R.id.spinnerApprovalStatus)).setSelection(2);
        ShadowLooper.idleMainLooper();
        filter.requireView().findViewById(R.id.btnConfirm).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(laidOut(rows)).toString(), texts(rows).get(0).contains("Rx: 9\nApproved"));
    }

    @Test
    public void aRecordOpensFromTheListAndIsApproved() throws Exception {
        signInAs(7);
        long id = backend.resource("seenRx").add(json(SEEN));
        Fragment screen = openFromMenu(R.string.seen_rx_menu_title);
        RecyclerView rows = screen.requireView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        await(() -> texts(details.requireView()).contains("Doctor: Dr Rahman"));
        assertTrue(texts(details.requireView()).toString(), texts(details.requireView()).contains("Rx count: 4"));

        details.requireView().findViewById(R.id.approveButton).performClick();
        await(() -> !backend.resource("seenRx").get(id).get("isApproved").isJsonNull());
        await(() -> texts(details.requireView()).contains("Approved"));
    }
}
