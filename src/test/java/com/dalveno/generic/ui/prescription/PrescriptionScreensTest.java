/*
 * Robolectric tests that drive the prescription screens the way a user would, through navigation,
 * clicks and dialogs, and then check what the screens list and what they write to the backend.
 * Some tests reach a screen by navigating to its destination directly. Others go through the home
 * menu and the Prescriptions sub-menu with openFromPrescriptionMenu, and openDetailsOfTheFirstRow
 * builds on that to reach a details screen. Most tests start from the RX template and copy it
 * through json, changing fields such as user, isApproved, prescriptionType or chamber to make
 * variants. Screen loads finish in the background, so checks are wrapped in await calls.
 * RecyclerViews are measured and laid out by hand before rows are read or clicked.
 */
package com.dalveno.generic.ui.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.List;

import entities.SavedPrescription;
import model.CameraXData;
import model.CameraXImage;

/** The prescription screens as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionScreensTest extends VisitsTestSupport {

    /** Lets the dialogs the test closed finish leaving their windows before the activity goes. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * One prescription written by user 7, whose supervisor is user 1, for Dr Rahman in Mirpur with
     * type Chamber and no chamber, captured TODAY. It has a single detail line for Napa 500 of
     * brand Napa. isApproved is null, which the list and details show as Pending. Tests call
     * signInAs(7) to see it as its author and signInAs(1) to see it as the supervisor.
     */
    private static final String RX = "{'doctor': {'id': 1, 'name': 'Dr Rahman'}, 'user': {'id': 7, 'name': 'Karim', 'supervisor': {'id': 1}},"
            + " 'market': {'id': 3, 'name': 'Mirpur'}, 'prescriptionType': {'id': 2, 'name': 'Chamber'}, 'capturedAt': '" + TODAY + "',"
            + " 'isApproved': null, 'detailList': [{'product': {'id': 40, 'name': 'Napa 500', 'brand': {'id': 4, 'name': 'Napa'}}}]}";

    /**
     * Every list screen tested here holds its rows in the view with id recyclerView.
     */
    private RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    /** Opens Prescriptions from the home menu and taps the entry of its menu with this title. */
    private Fragment openFromPrescriptionMenu(int titleRes) {
        Fragment option = openFromMenu(R.string.prescription_menu);
        // The menu fragment puts its entries in the first child of menu_fragment_container, which
        // is cast to RecyclerView here.
        RecyclerView menu = (RecyclerView) ((android.view.ViewGroup) option.requireView().findViewById(R.id.menu_fragment_container)).getChildAt(0);
        // A RecyclerView creates row views only during layout. Without this measure and layout at
        // a fixed size, getChildCount would be 0 and no entry could be matched.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // An entry matches when any text in its row view tree equals the title string.
            if (texts(menu.getChildAt(i)).contains(activity.getString(titleRes))) {
                menu.getChildAt(i).performClick();
                // Lets the navigation started by the click finish before shown() reads the current
                // fragment.
                ShadowLooper.idleMainLooper();
                return shown();
            }
        }
        // Fails the test with the title that no menu row carried.
        throw new AssertionError("No prescription menu entry " + activity.getString(titleRes));
    }

    /** Opens this entry of the Prescriptions menu, taps the list's first row and returns its loaded details. */
    private Fragment openDetailsOfTheFirstRow(int titleRes) throws InterruptedException {
        RecyclerView rows = list(openFromPrescriptionMenu(titleRes));
        // Callers seed exactly one prescription the chosen list shows, so the wait is for a count
        // of 1.
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out.
        // The 4000 px height makes sure row 0 is bound before it is clicked.
        rows.layout(0, 0, 1000, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        // The details load after the screen opens. Waiting for both the product name and the
        // Pending status ensures the loaded prescription has been bound before callers read the
        // view.
        await(() -> texts(details.requireView()).contains("Napa 500") && texts(details.requireView()).contains("Status: Pending"));
        return details;
    }

    @Test
    public void aCameraPhotoBecomesADraftThatIsSubmittedFromTheManageScreen() throws Exception {
        // Gives the manage screen's type spinner one type, Chamber. The submitted record is later
        // checked to carry it.
        backend.resource("prescriptionType").add(json("{'name': 'Chamber'}"));
        Bundle camera = new Bundle();
        // With TYPE set to 1, the option screen starts CameraXActivity for a result as soon as it
        // opens, as the assertion below checks.
        camera.putInt("TYPE", 1);
        activity.getNavController().navigate(R.id.dest_prescription_option, camera);
        ShadowLooper.idleMainLooper();
        Fragment option = shown();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraXActivity.class.getName(), started.getComponent().getClassName());

        // A real temporary file, so the image path handed over points at an existing file.
        File photo = File.createTempFile("prescription", ".jpg");
        CameraXImage image = new CameraXImage();
        image.setOriginalImagePath(photo.getPath());
        image.setCopyImagePath(photo.getPath());
        CameraXData data = new CameraXData();
        data.setImageList(Collections.singletonList(image));
        // Hands the camera result straight to the fragment with the CAMERAX_DATA extra instead of
        // running CameraXActivity. The photo's path should become the draft's image and, later,
        // the submitted image.
        option.onActivityResult(105, Activity.RESULT_OK, new Intent().putExtra("CAMERAX_DATA", data));
        ShadowLooper.idleMainLooper();

        openFromMenu(R.string.prescription_menu);
        activity.getNavController().navigate(R.id.dest_prescription_saved_list);
        ShadowLooper.idleMainLooper();
        Fragment saved = shown();
        RecyclerView drafts = list(saved);
        drafts.measure(0, 0);
        drafts.layout(0, 0, 1000, 2000);
        // One returned photo gives exactly one saved draft.
        assertEquals(1, drafts.getAdapter().getItemCount());

        drafts.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment manage = shown();
        assertTrue(manage instanceof PrescriptionManageFragment);
        // Waits until the type spinner has its adapter, that is, until the types have loaded, so
        // the submission below has a prescriptionType to carry.
        await(() -> ((Spinner) manage.requireView().findViewById(R.id.manage_type_spinner)).getAdapter() != null);
        manage.requireView().findViewById(R.id.manage_submit_button).performClick();
        // find with an empty JsonObject as the filter is used to list the resource's records. The
        // wait ends once the submitted prescription has arrived.
        await(() -> !backend.resource("prescription").find(new JsonObject()).isEmpty());

        JsonObject sent = backend.resource("prescription").find(new JsonObject()).get(0);
        assertEquals(photo.getPath(), sent.get("image").getAsString());
        assertEquals("Chamber", sent.getAsJsonObject("prescriptionType").get("name").getAsString());
        // Once the submission succeeds, the local draft is expected to be removed from the app
        // database.
        await(() -> ((DalveNoApplication) activity.getApplication()).getDatabase().savedPrescriptionDao().getAll().isEmpty());
    }

    @Test
    public void aGalleryButtonPhotoBecomesADraftThatKeepsThePhotosFile() throws Exception {
        activity.getNavController().navigate(R.id.dest_prescription_option);
        ShadowLooper.idleMainLooper();
        Fragment option = shown();
        option.requireView().findViewById(R.id.galleryButton).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // cameraOutput reads, from the intent the gallery button started, the file the photo
        // should land in. The draft must keep that path.
        String photo = cameraOutput(activity, started).getPath();

        // The result arrives with no data intent, so the screen can only use the file it asked
        // for. The test then checks that file's path on the draft.
        option.onActivityResult(901, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        // Reads the app database directly, because this test never opens the saved list.
        List<SavedPrescription> drafts = ((DalveNoApplication) activity.getApplication()).getDatabase().savedPrescriptionDao().getAll();
        assertEquals(1, drafts.size());
        assertTrue(drafts.get(0).isDraft());
        assertEquals(photo, drafts.get(0).getImagePath());
    }

    @Test
    public void aSubordinatesPendingPrescriptionIsApprovedFromPrescriptionsWaitingForApproval() throws Exception {
        signInAs(1);
        // Karim, user 7, is stored with supervisor 1. RX is written by Karim, so it counts as a
        // pending prescription of the signed-in supervisor's subordinate.
        backend.resource("user").add(json("{'id': 1, 'name': 'Salma'}"));
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim', 'supervisor': {'id': 1}}"));
        long id = backend.resource("prescription").add(json(RX));
        Fragment screen = openFromPrescriptionMenu(R.string.prescription_approval_list);
        RecyclerView rows = list(screen);
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // The expected row text is the doctor, the author, the type and the status joined by
        // newlines, as texts returns them for one row. The failure message prints everything
        // found.
        assertTrue(texts(rows).toString(), texts(rows).contains("Dr Rahman\nKarim\nChamber\nPending"));

        android.view.View approve = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.approveButton);
        // The approve button must be visible on a pending row seen by the supervisor before the
        // test clicks it.
        assertTrue(approve.isShown());
        approve.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // isApproved starts as null, so the wait ends once the approval has been written. The next
        // line then requires it to be true.
        await(() -> !backend.resource("prescription").get(id).get("isApproved").isJsonNull());
        assertTrue(backend.resource("prescription").get(id).get("isApproved").getAsBoolean());
        await(() -> {
            // The adapter rebinds after the change, and new row views exist only after layout.
            // That is why the layout is redone on each try of the wait.
            rows.layout(0, 0, 1000, 4000);
            return texts(rows).contains("Dr Rahman\nKarim\nChamber\nApproved");
        });

        // The only prescription is now approved, so the rejected chip must empty the list and the
        // approved chip must bring back its one row.
        screen.requireView().findViewById(R.id.rejectedFilter).performClick();
        await(() -> rows.getAdapter().getItemCount() == 0);
        screen.requireView().findViewById(R.id.approvedFilter).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aRowOfTheListOpensDetailsShowingItsDoctorMarketTypeAndStatus() throws Exception {
        signInAs(7);
        backend.resource("prescription").add(json(RX));
        // Signed in as user 7, the author, the plain prescription list shows the seeded
        // prescription.
        Fragment details = openDetailsOfTheFirstRow(R.string.prescription_list);
        assertTrue(details instanceof PrescriptionDetailsFragment);
        // Each detail field is checked with the label the details screen puts before it.
        assertTrue(texts(details.requireView()).toString(), texts(details.requireView()).containsAll(
                java.util.Arrays.asList("Doctor: Dr Rahman", "Market: Mirpur", "Rx source: Chamber", "Napa 500")));
    }

    @Test
    public void theListShowsHowManyUsersItsPrescriptionsComeFrom() throws Exception {
        signInAs(7);
        backend.resource("prescription").add(json(RX));
        backend.resource("prescription").add(json(RX));
        // The third copy is written by user 9. Of the three seeded, the list is expected to show
        // only user 7's two and to report one user.
        JsonObject other = json(RX);
        other.add("user", json("{'id': 9, 'name': 'Salam'}"));
        backend.resource("prescription").add(other);
        Fragment screen = openFromPrescriptionMenu(R.string.prescription_list);
        await(() -> list(screen).getAdapter().getItemCount() == 2);
        assertTrue(texts(screen.requireView()).toString(), texts(screen.requireView()).contains("Users: 1"));
    }

    @Test
    public void theDetailsOfferApproveAndRejectToTheSupervisorNotTheAuthorAndRejectIt() throws Exception {
        signInAs(7);
        backend.resource("user").add(json("{'id': 1, 'name': 'Salma'}"));
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim', 'supervisor': {'id': 1}}"));
        long id = backend.resource("prescription").add(json(RX));
        Fragment own = openDetailsOfTheFirstRow(R.string.prescription_list);
        // The author sees neither approve nor reject on their own prescription.
        assertFalse(own.requireView().findViewById(R.id.approveButton).isShown() || own.requireView().findViewById(R.id.rejectButton).isShown());

        // Signs in as the supervisor, user 1, and opens the same prescription from the approval
        // list.
        signInAs(1);
        Fragment screen = openDetailsOfTheFirstRow(R.string.prescription_approval_list);
        // The buttons appear only after the details have loaded, so the test waits for both to be
        // shown.
        await(() -> screen.requireView().findViewById(R.id.approveButton).isShown() && screen.requireView().findViewById(R.id.rejectButton).isShown());
        screen.requireView().findViewById(R.id.rejectButton).performClick();
        await(() -> !backend.resource("prescription").get(id).get("isApproved").isJsonNull());
        // Reject writes false, unlike approve, which writes true.
        assertEquals(false, backend.resource("prescription").get(id).get("isApproved").getAsBoolean());
    }

    @Test
    public void theStatusChipsNarrowTheListToRejectedAndAllListsEveryPrescriptionAgain() throws Exception {
        signInAs(7);
        backend.resource("prescription").add(json(RX));
        JsonObject rejected = json(RX);
        // The second copy is rejected, so the rejected chip leaves one row and All lists both
        // again.
        rejected.addProperty("isApproved", false);
        backend.resource("prescription").add(rejected);
        Fragment screen = openFromPrescriptionMenu(R.string.prescription_list);
        await(() -> list(screen).getAdapter().getItemCount() == 2);
        screen.requireView().findViewById(R.id.rejectedFilter).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        screen.requireView().findViewById(R.id.allFilter).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 2);

        // the Rx source filter, closed before its types arrive
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_filter));
        // The filter dialog fragment is added by a transaction. Running pending transactions makes
        // it findable by its "filter" tag, and later completes its removal.
        screen.getChildFragmentManager().executePendingTransactions();
        ((androidx.fragment.app.DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter")).dismiss();
        screen.getChildFragmentManager().executePendingTransactions();
        // awaitAnswered gets a condition that holds at once. The checks after it run only after
        // whatever that helper waits for.
        awaitAnswered(() -> true);
        // No dialog may still be showing once the filter is closed and the backend has answered.
        // The list must still hold both rows, and lastMessage is printed if a dialog remains.
        assertFalse(lastMessage(), ShadowDialog.getShownDialogs().stream().anyMatch(android.app.Dialog::isShowing));
        assertEquals(2, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void theSummaryCountsPrescriptionsByMarketProductAndRxSourceAndOnlyChamberRxAsChamberRx() throws Exception {
        JsonObject approved = json(RX);
        approved.addProperty("isApproved", true);
        // The chamber field is what marks a chamber Rx. RX alone, with type Chamber but no
        // chamber, is counted as 0 chamber Rx in the next tests.
        approved.add("chamber", json("{'id': 5, 'name': 'Popular Diagnostic'}"));
        backend.resource("prescription").add(approved);
        backend.resource("prescription").add(approved);
        JsonObject hospital = json(RX);
        hospital.addProperty("isApproved", true);
        // The third record changes only its type, to Hospital, and has no chamber.
        hospital.add("prescriptionType", json("{'id': 3, 'name': 'Hospital'}"));
        backend.resource("prescription").add(hospital);
        Fragment screen = openFromPrescriptionMenu(R.string.prescription_summary);
        // All three are in Mirpur by user 7, which gives 3 Rx and 1 prescriber. Only the two
        // copies carrying a chamber count, which gives 2 chamber Rx.
        await(() -> texts(screen.requireView()).contains("Mirpur: 3 Rx, 1 prescribers, 2 chamber Rx"));
    }

    @Test
    public void theSummaryStillShowsItsCountsWhenTheUserComesBackToIt() throws Exception {
        JsonObject approved = json(RX);
        approved.addProperty("isApproved", true);
        backend.resource("prescription").add(approved);
        Fragment screen = openFromPrescriptionMenu(R.string.prescription_summary);
        // RX has type Chamber but no chamber, so the expected count of chamber Rx is 0.
        await(() -> texts(screen.requireView()).contains("Mirpur: 1 Rx, 1 prescribers, 0 chamber Rx"));

        // Leaves the summary for the doctor brand-wise report and pops back. shown() == screen
        // proves the same fragment instance returns. The counts must then appear again in the view
        // it rebuilds.
        activity.getNavController().navigate(R.id.dest_doctor_brand_wise_rx);
        ShadowLooper.idleMainLooper();
        activity.getNavController().popBackStack();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() == screen);
        await(() -> texts(screen.requireView()).contains("Mirpur: 1 Rx, 1 prescribers, 0 chamber Rx"));
    }

    @Test
    public void theSummaryCountsEachPrescriptionOnceWhenOpenedAgainAfterAStatusFilter() throws Exception {
        JsonObject approved = json(RX);
        approved.addProperty("isApproved", true);
        backend.resource("prescription").add(approved);
        String mirpur = "Mirpur: 1 Rx, 1 prescribers, 0 chamber Rx";
        Fragment screen = openFromPrescriptionMenu(R.string.prescription_summary);
        await(() -> texts(screen.requireView()).contains(mirpur));
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        // Chooses the second entry of the status filter dialog. With the one approved
        // prescription, the Mirpur line must read the same afterwards.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        awaitAnswered(() -> texts(screen.requireView()).contains(mirpur));

        activity.getNavController().popBackStack();
        ShadowLooper.idleMainLooper();
        Fragment again = openFromPrescriptionMenu(R.string.prescription_summary);
        awaitAnswered(() -> texts(again.requireView()).contains(mirpur));
        // The line must appear exactly once. If the reopened summary added its rows or counts a
        // second time, the frequency would be above 1.
        assertEquals(1, Collections.frequency(texts(again.requireView()), mirpur));
    }

    @Test
    public void theDoctorBrandWiseReportCountsEachDoctorsPrescriptionsByBrand() throws Exception {
        backend.resource("prescription").add(json(RX));
        backend.resource("prescription").add(json(RX));
        JsonObject other = json(RX);
        other.add("doctor", json("{'id': 2, 'name': 'Dr Alam'}"));
        // json returns a JsonObject, so the array is wrapped under the key l and then taken out to
        // replace detailList.
        other.add("detailList", json("{'l': [{'product': {'id': 41, 'name': 'Ace 250', 'brand': {'id': 5, 'name': 'Ace'}}}]}").get("l"));
        backend.resource("prescription").add(other);
        activity.getNavController().navigate(R.id.dest_doctor_brand_wise_rx);
        ShadowLooper.idleMainLooper();
        Fragment screen = shown();
        RecyclerView rows = list(screen);
        // Two doctors give two rows, one per doctor.
        await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Dr Rahman's two copies of RX both name brand Napa, which gives Rx: 2 and Napa: 2. With
        // Dr Alam's one prescription, the total is 3.
        assertTrue(texts(screen.requireView()).toString(), texts(screen.requireView()).containsAll(
                java.util.Arrays.asList("Doctors: 2", "Total Rx: 3", "Dr Rahman\nRx: 2\nNapa: 2")));

        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        // The filter opens as a dialog fragment tagged "filter" in the screen's child fragment
        // manager.
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        sheet.requireView().findViewById(R.id.brandSelector).performClick();
        ShadowLooper.idleMainLooper();
        // Ticks the first brand in the chooser and confirms it. The expected result leaves only Dr
        // Alam's row with Ace.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        sheet.requireView().findViewById(R.id.applyButton).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
        // Lays the rows out again, because the adapter was rebound when the filter was applied.
        rows.layout(0, 0, 1000, 2000);
        assertTrue(texts(rows).toString(), texts(rows).contains("Dr Alam\nRx: 1\nAce: 1"));
    }
}
