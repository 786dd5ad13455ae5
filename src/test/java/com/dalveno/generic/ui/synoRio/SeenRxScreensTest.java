/*
 * Drives the seen-Rx screens through the app's menu as a user would, with records seeded into and
 * read back from the test backend. Each test signs a user in, opens a screen with openFromMenu,
 * taps views, then polls with await until the asynchronous load or save shows in the views or in
 * the backend. Tests that set robolectric.useRealSpinnerSelection rely on settle to clear it
 * afterwards. pick and laidOut exist because spinners report selections, and lists create rows,
 * only once they are laid out.
 */
package com.dalveno.generic.ui.synoRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.google.gson.Gson;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

import app.menu.UserSession;
import repository.DoctorDetailRepository;
import repository.InstituteRepository;

/** The seen-Rx screens as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SeenRxScreensTest extends VisitsTestSupport {

    /** Lets the dialogs the test closed finish leaving their windows before the activity goes. */
    @After
    public void settle() {
        // Runs whatever the main looper still has queued, such as dismissal callbacks of dialogs
        // the test closed.
        ShadowLooper.idleMainLooper();
        // Three tests set this property, and clearing it keeps it from carrying into later tests
        // run in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * A record of user 7 created today, with an Rx count of 4 and no approval decision yet; tests
     * copy it and change fields to build variants.
     */
    private static final String SEEN = "{'user': {'id': 7, 'name': 'Karim', 'code': 'MPO-7'}, 'createdAt': '" + TODAY + "',"
            + " 'rxCount': 4, 'isApproved': null, 'doctor': {'id': 1, 'name': 'Dr Rahman'}}";

    /**
     * Measures with unspecified size, then lays out at 1000 by 4000 pixels, so the RecyclerView
     * creates and binds row views; without this, findViewHolderForAdapterPosition returns null and
     * texts finds no rows.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void theListShowsTheUsersRecordsAndItsFilterKeepsTheApprovedOnes() throws Exception {
        // Seeds three records: the base one, an approved copy for user 7 with Rx count 9, and one
        // belonging to user 8.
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
        // Only user 7's two records are expected, so the list must leave out the other user's
        // record.
        await(() -> rows.getAdapter().getItemCount() == 2);

        // Opens the filter dialog through the fragment's menu handler; idling lets the dialog's
        // transaction commit so findFragmentByTag can find it.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        // Position 2 of the approval status spinner is the choice that, by the final assertion,
        // keeps only approved records.
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.requireView().findViewById(R.id.spinnerApprovalStatus)).setSelection(2);
        ShadowLooper.idleMainLooper();
        filter.requireView().findViewById(R.id.btnConfirm).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
        // The failure message is the whole list's text; the single remaining row must show the
        // approved copy's count of 9 followed by its status.
        assertTrue(texts(laidOut(rows)).toString(), texts(rows).get(0).contains("Rx: 9\nApproved"));
    }

    @Test
    public void aSeenRxSavedByAUserIsListedToHimAndHisSupervisorApprovesItFromTheWaitingList() throws Exception {
        // With real spinner selection, setSelection reaches the form's listener only after a
        // layout pass, which pick supplies.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        backend.resource("user").add(json("{'id': 1, 'name': 'Salma'}"));
        // User 7 names user 1 as supervisor, the link that the approval half of the test relies
        // on.
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim', 'code': 'MPO-7', 'supervisor': {'id': 1}}"));
        signInAs(7);
        // Saves a doctor with one chamber in the local database, so the form's doctor spinner has
        // an entry at position 0.
        DoctorDetailRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).saveDoctor(new Gson().fromJson(
                "{id: 5, name: 'Dr Rahman', chamberList: [{id: 11, name: 'Ibn Sina'}]}", DoctorDTO.class));
        Fragment add = openFromMenu(R.string.seen_rx_add);
        View form = add.requireView();
        pick(form.findViewById(R.id.doctorSpinner), 0);
        ((EditText) form.findViewById(R.id.rxCountInput)).setText("4");
        form.findViewById(R.id.saveButton).performClick();
        // The form goes back once the app takes the save's answer, before the list is opened.
        await(() -> !backend.resource("seenRx").find(json("{}")).isEmpty() && shown() != add);
        RecyclerView mine = openFromMenu(R.string.seen_rx_menu_title).requireView().findViewById(R.id.recyclerView);
        awaitAnswered(() -> mine.getAdapter().getItemCount() > 0);
        // The count is asserted on its own, so a list holding more than the one saved record
        // fails.
        assertEquals(1, mine.getAdapter().getItemCount());
        // Tapping the row opens the record's details; idling lets the navigation run before
        // shown() is read.
        laidOut(mine).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment own = shown();
        await(() -> texts(own.requireView()).contains("Doctor: Dr Rahman"));
        // On the saving user's own record, the approve button stays hidden.
        assertFalse(own.requireView().findViewById(R.id.approveButton).isShown());

        // After switching to the supervisor, the same backend record must appear once on the
        // waiting-for-approval list.
        signInAs(1);
        Fragment screen = openFromMenu(R.string.seen_rx_waiting_for_approval);
        RecyclerView rows = screen.requireView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        await(() -> texts(details.requireView()).contains("Doctor: Dr Rahman"));
        assertTrue(texts(details.requireView()).toString(), texts(details.requireView()).contains("Rx count: 4"));

        // The test waits for the button to become visible before clicking, because it may appear
        // only after the details load.
        await(() -> details.requireView().findViewById(R.id.approveButton).isShown());
        details.requireView().findViewById(R.id.approveButton).performClick();
        await(() -> texts(details.requireView()).contains("Approved"));
        assertFalse(details.requireView().findViewById(R.id.approveButton).isShown());
        // The approval must reach the backend as well as the screen: the stored record read with
        // get(1) has isApproved true.
        assertTrue(backend.resource("seenRx").get(1).get("isApproved").getAsBoolean());
    }

    /**
     * Sets the selection, then lays the spinner out, because AdapterView reports a changed
     * selection to its listener during layout; idling then runs any callbacks the listener posted.
     */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.layout(0, 0, 300, 50);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEntryIsRecordedForADoctorKeptOnTheDeviceAtAnInstitutesDepartment() throws Exception {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        signInAs(7);
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim'}"));
        // Grants the permission that brings up the department field; the last test checks that the
        // field stays hidden without it.
        UserSession.savePermissions(activity, Set.of("VIEW_INSTITUTE_DEPARTMENT"));
        AppDatabase db = DalveNoApplication.getInstance().getDatabase();
        DoctorDetailRepository.getInstance(db).saveDoctor(new Gson().fromJson(
                "{id: 5, name: 'Dr Rahman', code: 'D-5', chamberList: [{id: 11, name: 'Ibn Sina'}]}", DoctorDTO.class));
        // A second doctor with no chamber list; the count check below expects the spinner to offer
        // only one doctor.
        DoctorDetailRepository.getInstance(db).saveDoctor(new Gson().fromJson("{id: 6, name: 'Dr Alam'}", DoctorDTO.class));
        InstituteRepository.getInstance(db).insert(new Gson().fromJson("{id: 3, name: 'Medical College'}", InstituteDTO.class));

        Fragment form = openFromMenu(R.string.seen_rx_add);
        View view = form.requireView();
        Spinner doctors = view.findViewById(R.id.doctorSpinner);
        assertEquals(1, doctors.getCount());
        pick(doctors, 0);
        // Picking the doctor must bring its chamber name onto the form.
        assertTrue(texts(view).toString(), texts(view).contains("Ibn Sina"));
        pick(view.findViewById(R.id.instituteSpinner), 1);
        // Department position 2 is the entry whose name the saved record must carry as Emergency.
        pick(view.findViewById(R.id.departmentSpinner), 2);
        ((EditText) view.findViewById(R.id.seenFromInput)).setText("Pharmacy");
        ((EditText) view.findViewById(R.id.rxCountInput)).setText("6");
        view.findViewById(R.id.saveButton).performClick();

        await(() -> !backend.resource("seenRx").find(json("{}")).isEmpty());
        // Reads the stored record back and checks each field the form sent.
        JsonObject saved = backend.resource("seenRx").get(1);
        assertEquals(5, saved.getAsJsonObject("doctor").get("id").getAsLong());
        assertEquals(3, saved.getAsJsonObject("institute").get("id").getAsLong());
        assertEquals("Emergency", saved.getAsJsonObject("department").get("name").getAsString());
        assertEquals("Pharmacy", saved.get("seenFrom").getAsString());
        assertEquals(6, saved.get("rxCount").getAsInt());
        // The saved toast and leaving the form are awaited after the backend holds the record.
        await(() -> activity.getString(R.string.seen_rx_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown() != form);
    }

    @Test
    public void withoutADoctorOnTheDeviceNothingCanBeSavedAndWithoutThePermissionNoDepartmentIsAsked() throws Exception {
        // No doctor is saved and no permission is granted; only an institute exists, so picking it
        // must not reveal the department field, and save stays disabled.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        InstituteRepository.getInstance(DalveNoApplication.getInstance().getDatabase())
                .insert(new Gson().fromJson("{id: 3, name: 'Medical College'}", InstituteDTO.class));
        View view = openFromMenu(R.string.seen_rx_add).requireView();
        pick(view.findViewById(R.id.instituteSpinner), 1);
        assertEquals(View.GONE, view.findViewById(R.id.departmentLayout).getVisibility());
        assertTrue(!view.findViewById(R.id.saveButton).isEnabled());
    }
}
