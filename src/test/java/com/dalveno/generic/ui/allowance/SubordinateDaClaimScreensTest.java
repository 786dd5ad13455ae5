/*
 * Tests the subordinate DA claim list and the DA waiting-for-approval queue under Robolectric.
 * Three claims are seeded through seedClaims at the start of each test. The list opens on today
 * and narrows to a date range set in a filter dialog, whose two date fields each open a
 * DatePickerDialog. The queue rejects a claim after a confirmation dialog. A third test stops the
 * backend and checks that the list falls back to zero totals.
 */
package com.dalveno.generic.ui.allowance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import velvano.ui.SubordinateCaldeVioDialog;

/** Subordinates' DA claims and the DA waiting-for-approval queue, run against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubordinateDaClaimScreensTest extends VisitsTestSupport {

    /**
     * Today in yyyy-MM-dd with a fixed US locale, the format the seeded claimDate values use. It
     * is computed once when the class loads.
     */
    private static final String DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    private static String text(Fragment screen) {
        return String.join("\n", texts(screen.requireView()));
    }

    /**
     * Signs in as user 1 and seeds three claims: a pending claim today by a subordinate, an
     * approved claim on 2024-03-05 by a second subordinate, and a pending claim today by user 1,
     * who has no supervisor. The tests expect only the first claim in today's list and in the
     * queue.
     */
    private void seedClaims() {
        signInAs(1);
        backend.resource("daClaim").add(json("{'user': {'id': 7, 'name': 'Karim', 'code': 'MPO-7', 'supervisor': {'id': 1}}, 'claimDate': '" + DAY + "',"
                + " 'totalAmount': 450, 'approvalStatus': 'Pending'}"));
        backend.resource("daClaim").add(json("{'user': {'id': 8, 'name': 'Rahim', 'code': 'MPO-8', 'supervisor': {'id': 1}}, 'claimDate': '2024-03-05',"
                + " 'totalAmount': 300, 'approvalStatus': 'Approved'}"));
        backend.resource("daClaim").add(json("{'user': {'id': 1, 'name': 'Boss'}, 'claimDate': '" + DAY + "', 'totalAmount': 999, 'approvalStatus': 'Pending'}"));
    }

    /**
     * Opens the field's picker, sets the date and confirms, idling after each click so the dialog
     * and its result are handled. The month follows DatePickerDialog.updateDate and is zero-based,
     * so 2 means March.
     */
    private static void pickDate(android.view.View field, int year, int month, int day) {
        field.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsTodaysSubordinateClaimsAndFiltersThemByDate() throws Exception {
        seedClaims();
        Fragment list = openFromMenu(R.string.menu_subordinate_da_claim_list);
        // One employee, one day and 450.00: the signed-in user's own 999 claim is not counted.
        await(() -> text(list).contains("1 employees, 1 days, total 450.00"));
        assertTrue(text(list).contains("Karim (MPO-7)"));

        // The filter dialog is looked up by the tag "filter" in the list's child fragment manager.
        Shadows.shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        SubordinateCaldeVioDialog filter = (SubordinateCaldeVioDialog) list.getChildFragmentManager().findFragmentByTag("filter");
        // The range 1 to 31 March 2024 gives the "31 days" in the summary line checked below.
        pickDate(filter.requireView().findViewById(R.id.tvFromDate), 2024, 2, 1);
        pickDate(filter.requireView().findViewById(R.id.tvToDate), 2024, 2, 31);
        filter.requireView().findViewById(R.id.btnApply).performClick();
        await(() -> text(list).contains("1 employees, 31 days, total 300.00"));
        assertTrue(text(list).contains("Rahim (MPO-8)"));
        // The row shows its date as dd-MM-yyyy, followed by the amount with two decimals and the
        // status.
        assertTrue(text(list).contains("05-03-2024, 300.00, Approved"));
    }

    @Test
    public void rejectsAClaimOfTheWaitingQueueAfterConfirming() throws Exception {
        seedClaims();
        Fragment queue = openFromMenu(R.string.menu_da_claim_waiting_for_approval);
        // The queue counts only the pending subordinate claim, not the signed-in user's own
        // pending one.
        await(() -> text(queue).contains(": 1 employees, total 450.00"));
        assertTrue(text(queue).contains("Karim (MPO-7)"));
        RecyclerView rows = queue.requireView().findViewById(R.id.rvClaims);
        // Measure and layout create the rows, so getChildAt(0) returns a row. The raw 1000 values
        // are UNSPECIFIED specs.
        rows.measure(1000, 1000);
        rows.layout(0, 0, 1000, 1000);
        rows.getChildAt(0).findViewById(R.id.rejectButton).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After rejection the queue is empty and its total drops to 0.00.
        await(() -> text(queue).contains(": 0 employees, total 0.00"));
        // get(1) reads the first seeded claim, the one shown in the queue and rejected.
        assertEquals("Rejected", backend.resource("daClaim").get(1).get("approvalStatus").getAsString());
    }

    @Test
    public void aFailedListCallLeavesTheListEmpty() throws Exception {
        seedClaims();
        backend.stop();
        Fragment list = openFromMenu(R.string.menu_subordinate_da_claim_list);
        // There is no text change to wait for, so the test sleeps a fixed 300 ms and then drains
        // the main looper so the failure callback runs.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // The day count still reads 1, because today stays the range, while employees and total
        // drop to zero.
        assertTrue(text(list).contains("0 employees, 1 days, total 0.00"));
    }
}
