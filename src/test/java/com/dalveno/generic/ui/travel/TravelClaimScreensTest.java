/*
 * Runs the travel claim screens (TA/DA, expense and mileage) from the home menu against the shared
 * backend, switching the signed-in user between 7, Karim, and 1, his supervisor. Claims are seeded
 * or filed through the forms. The tests then check what the lists show, that own claims offer no
 * approve or reject, and that an approver's action lands in the stored claim. Every check on
 * loaded data waits through await or awaitAnswered, since the screen calls finish later on the
 * looper. Paging is covered by seeding 21 records and requiring every one to show.
 */
package com.dalveno.generic.ui.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.lanteRix.LanteRixDetailsFragment;
import com.dalveno.generic.ui.mileageClaim.MileageClaimDetailsFragment;
import com.dalveno.generic.ui.taDa.PelreRaDetailsFragment;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.menu.UserSession;
import enums.Permission;

/** The travel claim screens, opened from the home menu and run against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TravelClaimScreensTest extends VisitsTestSupport {

    /**
     * Today as yyyy-MM-dd, fixed once when the class loads; Locale.US keeps the digits ASCII
     * whatever the device locale.
     */
    private static final String DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    /**
     * User 7 with supervisor 1. Signed in as 7, these claims are one's own; signed in as 1, they
     * are a subordinate's to approve.
     */
    private static final String SUBORDINATE = "{'id': 7, 'name': 'Karim', 'supervisor': {'id': 1}}";

    /**
     * Joins all texts of the screen's views, one per line, for contains checks.
     */
    private static String text(Fragment screen) {
        return String.join("\n", texts(screen.requireView()));
    }

    private static void click(Fragment screen, int id) {
        screen.requireView().findViewById(id).performClick();
        // Idles the looper so the click's posted work has run when the call returns.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void claimsTaDaForACompletedTourPlanWithTheRulesAllowance() throws Exception {
        signInAs(7);
        // The rule's allowance the claim must take: TA 300.
        backend.resource("distanceWiseTaDaRule").add(json("{'ta': 300, 'da': 150}"));
        long plan = backend.resource("tourPlan").add(json("{'user': " + SUBORDINATE + ", 'active': true, 'tourDate': '" + DAY + "T00:00:00', 'market': {'id': 3, 'name': 'Gulshan'}}"));
        Fragment screen = openFromMenu(R.string.menu_ta_da_claim);
        LinearLayout plans = screen.requireView().findViewById(R.id.llZaltaRoList);
        await(() -> plans.getChildCount() == 1);
        assertTrue(text(screen).contains("Gulshan"));
        ((LinearLayout) plans.getChildAt(0)).getChildAt(0).performClick();
        ((EditText) screen.requireView().findViewById(R.id.etNote)).setText("Market visit");
        // Submits after the first child of the plan's row was clicked to choose it. The stored
        // claim must name that plan by its id in zaltaRoId and take TA 300 from the rule.
        click(screen, R.id.btnSubmit);
        await(() -> backend.resource("taDaClaim").find(new JsonObject()).size() == 1);
        JsonObject claim = backend.resource("taDaClaim").find(new JsonObject()).get(0);
        assertEquals(plan, claim.get("zaltaRoId").getAsLong());
        assertEquals(300, claim.get("ta").getAsDouble(), 0);
        assertEquals("Market visit", claim.get("note").getAsString());
        await(() -> activity.getString(R.string.submit_successful).equals(lastMessage()));
    }

    @Test
    public void offersEveryTourPlanForATaDaClaimAcrossPages() throws Exception {
        signInAs(7);
        // Seeds 21 tour plans, and all 21 must be offered, so a screen that reads only its first
        // page of results falls short.
        for (int i = 0; i < 21; i++) {
            backend.resource("tourPlan").add(json("{'user': " + SUBORDINATE + ", 'active': true, 'tourDate': '" + DAY + "T00:00:00', 'market': {'id': 3, 'name': 'Gulshan'}}"));
        }
        Fragment screen = openFromMenu(R.string.menu_ta_da_claim);
        LinearLayout plans = screen.requireView().findViewById(R.id.llZaltaRoList);
        // Waits only until rows appear, then checks the exact count, so a list built from a
        // partial load fails here.
        awaitAnswered(() -> plans.getChildCount() > 0);
        assertEquals(21, plans.getChildCount());
    }

    @Test
    public void listsTheMonthsTaDaClaimsAndApprovesOneWithItsVisitCount() throws Exception {
        signInAs(7);
        // Grants the permission that brings the visit, prescription and order counts onto the
        // claim details.
        UserSession.savePermissions(activity, Collections.singleton(Permission.VISIT_PRESCRIPTION_AND_ORDER_COUNT_OF_USER.name()));
        // Three claims of user 7: pending today, one from January 2020 outside this month, and
        // approved today. The own list shows the two of this month, with the pending one as its
        // second row.
        long pending = backend.resource("taDaClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'ta': 200, 'da': 100}"));
        backend.resource("taDaClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '2020-01-05', 'ta': 90, 'da': 10}"));
        backend.resource("taDaClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'ta': 70, 'da': 5, 'isApproved': true}"));
        backend.resource("doctorVisit").add(json("{'user': {'id': 7}, 'visitedAt': '" + DAY + "T10:00:00'}"));
        Fragment own = openFromMenu(R.string.menu_ta_da_claim_list);
        LinearLayout ownClaims = own.requireView().findViewById(R.id.llClaimList);
        await(() -> ownClaims.getChildCount() == 2);
        ownClaims.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        // Opening the second row must show the pending claim's amounts and status.
        assertTrue(text(shown()).contains("TA 200.0, DA 100.0 (pending)"));
        // The owner sees the claim but no approve button.
        assertFalse(shown().requireView().findViewById(R.id.btnApprove).isShown());

        // As supervisor, the approval list holds only the pending claim; the approved one is left
        // out.
        signInAs(1);
        Fragment list = openFromMenu(R.string.menu_ta_da_claim_approval);
        LinearLayout claims = list.requireView().findViewById(R.id.llClaimList);
        await(() -> claims.getChildCount() == 1);
        assertTrue(text(list).contains("TA 200.0, DA 100.0 (pending)"));

        claims.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof PelreRaDetailsFragment);
        // The one doctor visit seeded for user 7 today gives Visits 1; no prescriptions or orders
        // were seeded.
        await(() -> text(details).contains("Visits 1, prescriptions 0, orders 0"));
        await(() -> details.requireView().findViewById(R.id.btnApprove).isShown());
        click(details, R.id.btnApprove);
        // Approving must set isApproved true on the pending claim in the backend.
        await(() -> backend.resource("taDaClaim").get(pending).has("isApproved") && backend.resource("taDaClaim").get(pending).get("isApproved").getAsBoolean());
        await(() -> activity.getString(R.string.approve_successful).equals(lastMessage()));
    }

    @Test
    public void narrowsTheTaDaClaimListToApprovedClaimsThroughItsFilter() throws Exception {
        signInAs(7);
        backend.resource("taDaClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'ta': 200, 'da': 100}"));
        backend.resource("taDaClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'ta': 70, 'da': 5, 'isApproved': true}"));
        Fragment list = openFromMenu(R.string.menu_ta_da_claim_list);
        LinearLayout claims = list.requireView().findViewById(R.id.llClaimList);
        await(() -> claims.getChildCount() == 2);
        // Opens the filter by calling the fragment's menu handler with a fake filter item, then
        // finds the filter fragment by its tag.
        list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        Fragment filter = list.getChildFragmentManager().findFragmentByTag("filter");
        Spinner status = filter.requireView().findViewById(R.id.layoutStatus).findViewById(R.id.spinner);
        // Position 2 of the status spinner narrows the list to approved claims, as the one
        // remaining row shows.
        status.setSelection(2);
        ShadowLooper.idleMainLooper();
        filter.requireView().findViewById(R.id.btnApply).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> claims.getChildCount() == 1 && text(list).contains("TA 70.0, DA 5.0 (approved)"));
    }

    @Test
    public void listsOwnExpenseClaimsWithTheirTotalAndRejectsOneAsApprover() throws Exception {
        signInAs(7);
        // Two claims of user 7, 1200 and 300, total 1500; the claim of user 2 must not count.
        backend.resource("expenseClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'expenseType': {'id': 1, 'name': 'Hotel'}, 'expense': 1200}"));
        backend.resource("expenseClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'expenseType': {'id': 2, 'name': 'Fuel'}, 'expense': 300}"));
        backend.resource("expenseClaim").add(json("{'user': {'id': 2}, 'claimDate': '" + DAY + "', 'expense': 50}"));
        Fragment own = openFromMenu(R.string.menu_expense_claim_list);
        await(() -> text(own).contains("2 claims, total 1500.0"));
        assertTrue(text(own).contains("Hotel 1200.0 (pending)"));
        own.requireView().<LinearLayout>findViewById(R.id.claimListContainer).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> text(shown()).contains("Hotel"));
        // The owner's details hide the reject button.
        assertFalse(shown().requireView().findViewById(R.id.btnReject).isShown());

        signInAs(1);
        Fragment approval = openFromMenu(R.string.menu_expense_claim_approval);
        LinearLayout claims = approval.requireView().findViewById(R.id.claimListContainer);
        // User 2's claim has no supervisor link to 1, so only Karim's two claims reach the
        // approval list.
        await(() -> claims.getChildCount() == 2);
        claims.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof LanteRixDetailsFragment);
        await(() -> text(details).contains("Hotel"));
        await(() -> details.requireView().findViewById(R.id.btnReject).isShown());
        click(details, R.id.btnReject);
        // Rejecting must store isApproved false on claim id 1, which this test takes to be the
        // first stored, the Hotel claim.
        await(() -> backend.resource("expenseClaim").get(1).has("isApproved")
                && !backend.resource("expenseClaim").get(1).get("isApproved").getAsBoolean());
    }

    @Test
    public void listsEveryOwnExpenseClaimOfTheMonthAcrossPages() throws Exception {
        signInAs(7);
        // Seeds 21 claims of 100 each, so the list must report 21 claims, total 2100.0, and hold
        // 21 rows.
        for (int i = 0; i < 21; i++) {
            backend.resource("expenseClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'expenseType': {'id': 1, 'name': 'Hotel'}, 'expense': 100}"));
        }
        Fragment own = openFromMenu(R.string.menu_expense_claim_list);
        awaitAnswered(() -> text(own).contains("21 claims, total 2100.0"));
        assertEquals(21, own.requireView().<LinearLayout>findViewById(R.id.claimListContainer).getChildCount());
    }

    @Test
    public void createsAnExpenseClaimOfAChosenType() throws Exception {
        signInAs(7);
        // The signed-in user's record and two expense types are served to the form.
        backend.resource("user").add(json(SUBORDINATE));
        backend.resource("expenseType").add(json("{'name': 'Hotel'}"));
        backend.resource("expenseType").add(json("{'name': 'Fuel'}"));
        Fragment form = openFromMenu(R.string.expense_claim_manage_title);
        Spinner types = form.requireView().findViewById(R.id.spinnerExpenseType);
        await(() -> types.getCount() == 2);
        // Spinner positions start at 0, so position 1 is Fuel. The stored claim must carry it with
        // 450, today's date and user 7.
        types.setSelection(1);
        ((EditText) form.requireView().findViewById(R.id.etExpense)).setText("450");
        click(form, R.id.btnSubmit);
        await(() -> backend.resource("expenseClaim").find(new JsonObject()).size() == 1);
        JsonObject claim = backend.resource("expenseClaim").find(new JsonObject()).get(0);
        assertEquals("Fuel", claim.getAsJsonObject("expenseType").get("name").getAsString());
        assertEquals(450, claim.get("expense").getAsDouble(), 0);
        assertEquals(DAY, claim.get("claimDate").getAsString());
        assertEquals(7, claim.getAsJsonObject("user").get("id").getAsInt());
        // The new claim then shows on the own list.
        Fragment own = openFromMenu(R.string.menu_expense_claim_list);
        await(() -> text(own).contains("1 claims, total 450.0"));
    }

    @Test
    public void listsAJustSubmittedExpenseClaimOnce() throws Exception {
        signInAs(7);
        backend.resource("user").add(json(SUBORDINATE));
        backend.resource("expenseType").add(json("{'name': 'Hotel'}"));
        Fragment form = openFromMenu(R.string.expense_claim_manage_title);
        await(() -> form.requireView().<Spinner>findViewById(R.id.spinnerExpenseType).getCount() == 1);
        ((EditText) form.requireView().findViewById(R.id.etExpense)).setText("700");
        click(form, R.id.btnSubmit);
        await(() -> activity.getString(R.string.submit_successful).equals(lastMessage()));
        // The submit stores exactly one claim.
        assertEquals(1, backend.resource("expenseClaim").find(new JsonObject()).size());

        // Counts the dialogs shown so far, so only those the list opens are checked below. One
        // progress dialog means one load, and one row means the just-filed claim is not listed
        // twice.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        Fragment own = openFromMenu(R.string.menu_expense_claim_list);
        awaitAnswered(() -> text(own).contains("1 claims, total 700.0"));
        assertEquals(1, own.requireView().<LinearLayout>findViewById(R.id.claimListContainer).getChildCount());
        // one load: one progress dialog
        assertEquals(1, ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size()).stream()
                .filter(d -> d instanceof ProgressDialog).count());
    }

    @Test
    public void filesAMileageClaimWithAMeterPhoto() throws Exception {
        signInAs(7);
        backend.resource("user").add(json(SUBORDINATE));
        backend.resource("transport").add(json("{'name': 'Motorbike'}"));
        backend.resource("market").add(json("{'name': 'Gulshan', 'active': true}"));
        Fragment form = openFromMenu(R.string.menu_mileage_claim);
        View root = form.requireView();
        Spinner transports = root.findViewById(R.id.spinnerTransport);
        Spinner markets = root.findViewById(R.id.spinner_market);
        // With one transport and one market seeded, each spinner counts 2, so their records sit at
        // position 1; that is why the market spinner is set to 1.
        await(() -> transports.getCount() == 2 && markets.getCount() == 2);
        markets.setSelection(1);
        ((EditText) root.findViewById(R.id.etMileage)).setText("42");
        ((EditText) root.findViewById(R.id.etMeterReading)).setText("10420");
        click(form, R.id.btnCamera);
        // The camera click starts an activity for a result. cameraOutput gives the file that
        // intent asks the photo to be written to, and an 8 by 8 PNG is written there.
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = cameraOutput(activity, camera);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // No camera runs under Robolectric, so the result is handed to the fragment directly and
        // the looper is idled to process it.
        form.onActivityResult(901, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        click(form, R.id.btnSubmit);
        await(() -> backend.resource("mileageClaim").find(new JsonObject()).size() == 1);
        JsonObject claim = backend.resource("mileageClaim").find(new JsonObject()).get(0);
        // Submitting uploads exactly one file, and the claim refers to it by id in meterImage.
        assertEquals(1, backend.resource("file").find(new JsonObject()).size());
        assertEquals(backend.resource("file").find(new JsonObject()).get(0).get("id").getAsString(), claim.get("meterImage").getAsString());
        assertEquals(42, claim.get("mileage").getAsDouble(), 0);
        assertEquals(7, claim.getAsJsonObject("user").get("id").getAsInt());
        assertEquals("Motorbike", claim.getAsJsonObject("transport").get("name").getAsString());
        assertEquals("Gulshan", claim.getAsJsonObject("market").get("name").getAsString());
    }

    @Test
    public void listsSubordinatesMileageClaimsAndApprovesOne() throws Exception {
        signInAs(1);
        // Two of the three claims are Karim's, and user 2 has no supervisor, so the list shows two
        // rows, the first being 42 km by Motorbike.
        long claim = backend.resource("mileageClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'mileage': 42, 'transport': {'name': 'Motorbike'}}"));
        backend.resource("mileageClaim").add(json("{'user': {'id': 2}, 'claimDate': '" + DAY + "', 'mileage': 5}"));
        backend.resource("mileageClaim").add(json("{'user': " + SUBORDINATE + ", 'claimDate': '" + DAY + "', 'mileage': 10, 'transport': {'name': 'Bus'}}"));
        Fragment list = openFromMenu(R.string.menu_mileage_claim_approval);
        LinearLayout claims = list.requireView().findViewById(R.id.llClaimList);
        await(() -> claims.getChildCount() == 2);
        assertTrue(text(list).contains("42.0 km by Motorbike (pending)"));
        claims.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof MileageClaimDetailsFragment);
        await(() -> details.requireView().findViewById(R.id.btnApprove).isShown());
        click(details, R.id.btnApprove);
        await(() -> activity.getString(R.string.approve_successful).equals(lastMessage()));
        assertTrue(backend.resource("mileageClaim").get(claim).get("isApproved").getAsBoolean());

        // On reopening the approval list, the approved claim is gone and only the 10 km Bus claim
        // is left pending.
        Fragment again = openFromMenu(R.string.menu_mileage_claim_approval);
        LinearLayout left = again.requireView().findViewById(R.id.llClaimList);
        awaitAnswered(() -> left.getChildCount() > 0);
        assertEquals(1, left.getChildCount());
        assertTrue(text(again).contains("10.0 km by Bus (pending)"));
    }
}
