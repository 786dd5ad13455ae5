/*
 * Drives the daily allowance screens through HomeActivity. Screens are opened from the home menu
 * or by navigation, then filled and tapped, and are checked by the text they show and by the
 * records the backend holds afterwards. text() flattens a screen's visible texts so a phrase can
 * be searched for, and await polls until the screen has caught up with its replies. The cases
 * cover filing today's claim, keeping one user's claims out of another user's list, approving a
 * subordinate's claim and opening a claim from the list.
 */
package com.dalveno.generic.ui.allowance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.velvaNo.DaClaimDetailsFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The daily allowance screens, run against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailyAllowanceScreensTest extends VisitsTestSupport {

    /**
     * Joins the visible, non-empty texts with newlines in view order, so one contains() can match
     * a label together with its value, such as Total allowance 500.00.
     */
    private static String text(Fragment screen) {
        return String.join("\n", texts(screen.requireView()));
    }

    @Test
    public void filesTodaysClaimWithTheDistanceTravelled() throws Exception {
        signInAs(7);
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim'}"));
        backend.resource("daAllowanceRule").add(json("{'dailyAllowance': 400, 'holidayAllowance': 0, 'dcrAllowance': 100, 'allowancePerKilo': 5}"));
        Fragment form = openFromMenu(R.string.menu_da_claim);
        // Before any distance is entered the total is 400 daily + 100 dcrAllowance = 500, so
        // seeing it means the rule has loaded.
        await(() -> text(form).contains("Total allowance 500.00"));
        ((EditText) form.requireView().findViewById(R.id.etTravelMileage)).setText("20");
        // Checked without waiting: 20 km × 5 per kilo = 100, and the total moves to 600 as soon as
        // the text is set.
        assertTrue(text(form).contains("Mileage allowance 100.00"));
        assertTrue(text(form).contains("Total allowance 600.00"));
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        // Waits until a find with an empty filter returns one claim, which means the submission
        // has been stored.
        await(() -> backend.resource("daClaim").find(new JsonObject()).size() == 1);
        JsonObject claim = backend.resource("daClaim").find(new JsonObject()).get(0);
        // The stored claim date is today in yyyy-MM-dd form, and the stored total is the 600 shown
        // on the form.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), claim.get("claimDate").getAsString());
        assertEquals(600, claim.get("totalAmount").getAsDouble(), 0);
        await(() -> activity.getString(R.string.daily_claim_add_submit_successful).equals(lastMessage()));
    }

    @Test
    public void filesTodaysClaimWithoutMileageWhenTheDistanceIsALoneDot() throws Exception {
        signInAs(7);
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim'}"));
        backend.resource("daAllowanceRule").add(json("{'dailyAllowance': 400, 'holidayAllowance': 0, 'dcrAllowance': 100, 'allowancePerKilo': 5}"));
        Fragment form = openFromMenu(R.string.menu_da_claim);
        await(() -> text(form).contains("Total allowance 500.00"));
        ((EditText) form.requireView().findViewById(R.id.etTravelMileage)).setText(".");
        // A lone dot has no digits; the form takes it as zero distance, keeps the total at 500 and
        // files travelMileage 0.
        assertTrue(text(form).contains("Mileage allowance 0.00"));
        assertTrue(text(form).contains("Total allowance 500.00"));
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        await(() -> backend.resource("daClaim").find(new JsonObject()).size() == 1);
        JsonObject claim = backend.resource("daClaim").find(new JsonObject()).get(0);
        assertEquals(0, claim.get("travelMileage").getAsDouble(), 0);
        assertEquals(500, claim.get("totalAmount").getAsDouble(), 0);
        await(() -> activity.getString(R.string.daily_claim_add_submit_successful).equals(lastMessage()));
    }

    @Test
    public void aClaimFiledByOneUserIsNotInAnotherUsersOwnClaims() throws Exception {
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim'}"));
        backend.resource("user").add(json("{'id': 2, 'name': 'Rina'}"));
        // dcrAllowance is 0 here, so user 7's claim comes to 400; user 2's seeded claim of 70 is
        // dated today.
        backend.resource("daAllowanceRule").add(json("{'dailyAllowance': 400, 'holidayAllowance': 0, 'dcrAllowance': 0, 'allowancePerKilo': 5}"));
        backend.resource("daClaim").add(json("{'user': {'id': 2}, 'claimDate': '" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())
                + "', 'totalAmount': 70, 'approvalStatus': 'Pending'}"));
        signInAs(7);
        Fragment form = openFromMenu(R.string.menu_da_claim);
        // The click waits until the submit button is enabled, the sign here that the form can be
        // filed.
        await(() -> form.requireView().findViewById(R.id.btnSubmit).isEnabled());
        form.requireView().findViewById(R.id.btnSubmit).performClick();
        await(() -> activity.getString(R.string.daily_claim_add_submit_successful).equals(lastMessage()));

        // With the session switched to user 2, that user's own list must show only the seeded
        // claim of 70, not the claim user 7 just filed.
        signInAs(2);
        Fragment list = openFromMenu(R.string.menu_self_da_claim_list);
        RecyclerView claims = list.requireView().findViewById(R.id.recyclerView);
        await(() -> claims.getAdapter().getItemCount() > 0);
        // The screen text is the failure message, so a wrong list shows what it held.
        assertTrue(text(list), text(list).contains("1 claims in 1 days, total 70.00"));
        // The filed claim is the second record, id 2, and carries user 7, so the list left it out
        // because of its owner.
        assertEquals(7, backend.resource("daClaim").get(2).getAsJsonObject("user").get("id").getAsInt());
    }

    @Test
    public void approvesASubordinatesClaimAfterConfirming() throws Exception {
        signInAs(1);
        // The record has no totalAmount, so the screen must show 600, from 400 + 0 + 100 + 100
        // mileageExpense.
        long id = backend.resource("daClaim").add(json("{'user': {'id': 7, 'name': 'Karim', 'supervisor': {'id': 1}}, 'claimDate': '2024-03-05',"
                + " 'dailyAllowance': 400, 'holidayAllowance': 0, 'dcrAllowance': 100, 'mileageExpense': 100, 'approvalStatus': 'Pending'}"));
        Bundle args = new Bundle();
        args.putLong("ID", id);
        // Opened directly by navigation, with the claim id under the ID argument, rather than from
        // a list.
        activity.getNavController().navigate(R.id.dest_daily_claim_details, args);
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        await(() -> text(details).contains("Karim 2024-03-05") && text(details).contains("Total allowance 600.00"));
        assertTrue(text(details).contains("Pending"));
        // Approve first asks for confirmation; the dialog's positive button is what sends the
        // approval.
        details.requireView().findViewById(R.id.btnApprove).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Approved".equals(backend.resource("daClaim").get(id).get("approvalStatus").getAsString()));
        // The screen must show the new status once the backend record has changed.
        await(() -> text(details).contains("Approved"));
    }

    @Test
    public void listsTodaysOwnClaimsWithTheirTotalAndOpensOne() throws Exception {
        signInAs(7);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Only this claim is both user 7's and dated today; the user-less 2020 claim and user 2's
        // claim of today must be left out, giving 1 claim totalling 450.
        backend.resource("daClaim").add(json("{'user': {'id': 7, 'name': 'Karim'}, 'claimDate': '" + today + "', 'dailyAllowance': 400, 'holidayAllowance': 0, 'dcrAllowance': 0,"
                + " 'mileageExpense': 50, 'totalAmount': 450, 'approvalStatus': 'Pending'}"));
        backend.resource("daClaim").add(json("{'claimDate': '2020-01-01', 'totalAmount': 999, 'approvalStatus': 'Approved'}"));
        backend.resource("daClaim").add(json("{'user': {'id': 2, 'supervisor': {'id': 1}}, 'claimDate': '" + today + "', 'totalAmount': 70, 'approvalStatus': 'Pending'}"));
        Fragment list = openFromMenu(R.string.menu_self_da_claim_list);
        await(() -> text(list).contains("1 claims in 1 days, total 450.00"));
        RecyclerView claims = list.requireView().findViewById(R.id.recyclerView);
        // A RecyclerView creates its row views only on layout, so the list is measured and laid
        // out before its first child is clicked.
        claims.measure(1000, 1000);
        claims.layout(0, 0, 1000, 1000);
        assertTrue(text(list).contains("Pending"));
        // Tapping the first row opens that claim's details screen, which then loads and shows its
        // 450 total.
        claims.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof DaClaimDetailsFragment);
        await(() -> text(details).contains("Total allowance 450.00"));
    }
}
