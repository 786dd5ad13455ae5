/*
 * Runs the leave screens under Robolectric through the helpers of VisitsTestSupport, which supply
 * the backend, the activity and waiting. seed stores user 1, one active leave type and two pending
 * leaves three days ahead, then signs in as user 1. One leave is user 1's own; the other belongs
 * to user 7, whose supervisor is user 1. Tests open screens from the home menu and wait for server
 * data. They check the own-leave list and its status filter, the request form's validation and
 * what it posts, and approving a subordinate's leave.
 */
package com.dalveno.generic.ui.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The leave screens, opened from the home menu against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LeaveScreensTest extends VisitsTestSupport {

    /**
     * Three days after the day the class loads, so every seeded leave lies in the near future.
     */
    private static final String SOON = day(3);

    /**
     * Shifts today by the given number of days; Locale.US keeps the digits ASCII whatever the
     * device locale, so the string is always plain yyyy-MM-dd.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    @Before
    public void seed() {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim', 'code': 'RSM-1'}"));
        backend.resource("leaveType").add(json("{'id': 2, 'name': 'Casual', 'active': true}"));
        // A null isApproved marks the leave as pending, which the details screen later shows as
        // Pending.
        backend.resource("userLeave").add(json("{'user': {'id': 1, 'name': 'Rahim'}, 'leaveType': {'id': 2, 'name': 'Casual'}, 'fromDate': '" + SOON + "', 'toDate': '" + SOON + "', 'note': 'Family visit', 'createdAt': '" + TODAY + "', 'isApproved': null}"));
        // Supervisor id 1 makes this the signed-in user's subordinate's leave, so it belongs in
        // the approval list but not in the own list.
        backend.resource("userLeave").add(json("{'user': {'id': 7, 'name': 'Karim', 'supervisor': {'id': 1}}, 'leaveType': {'id': 2, 'name': 'Casual'}, 'fromDate': '" + SOON + "', 'toDate': '" + SOON + "', 'note': 'Fever', 'createdAt': '" + TODAY + "', 'isApproved': null}"));
        signInAs(1);
    }

    /**
     * The leave RecyclerView; the own list, the filter tests and the approval list are all read
     * through it.
     */
    private RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.rvLeaveList);
    }

    @Test
    public void myLeavesListsOnlyMineAndOpensTheDetails() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_leave_list);
        assertTrue(screen instanceof LeaveListFragment);
        // A count of exactly 1 shows that the subordinate's pending leave is not in the user's own
        // list.
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        // Laying out creates the row views that texts() and performClick need.
        list(screen).measure(0, 0);
        list(screen).layout(0, 0, 1000, 2000);
        assertTrue(texts(list(screen)).get(0).contains("Family visit"));

        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof LeaveDetailsFragment);
        // get(0) is the first TextView in the details tree, which the test expects to carry both
        // the applicant's name and the pending status.
        await(() -> texts(details.getView()).get(0).contains("Rahim"));
        assertTrue(texts(details.getView()).get(0).contains("Pending"));
    }

    @Test
    public void theFilterKeepsOnlyTheChosenStatus() throws Exception {
        // A third leave, this one approved, so the unfiltered own list holds two leaves.
        backend.resource("userLeave").add(json("{'user': {'id': 1, 'name': 'Rahim'}, 'leaveType': {'id': 2, 'name': 'Casual'}, 'fromDate': '" + SOON + "', 'toDate': '" + SOON + "', 'note': 'Trip', 'createdAt': '" + TODAY + "', 'isApproved': true}"));
        Fragment screen = openFromMenu(R.string.menu_leave_list);
        await(() -> list(screen).getAdapter().getItemCount() == 2);

        // Calls the options handler directly with a fake menu item; the filter opens as a child
        // dialog fragment tagged filter.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.getView().findViewById(R.id.spStatus)).setSelection(2);
        // Spinner position 2 is the status that keeps the approved leave and drops the pending
        // one, as the assertion below checks.
        filter.getView().findViewById(R.id.btnApply).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(texts(list(screen)).get(0).contains("Trip"));
    }

    @Test
    public void myLeavesListsARejectedLeaveOfALaterMonthAndTheRejectedFilterKeepsIt() throws Exception {
        // Next year, so both added leaves lie months ahead; the own list still shows all three of
        // the user's leaves regardless of month.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        backend.resource("userLeave").add(json("{'user': {'id': 1, 'name': 'Rahim'}, 'leaveType': {'id': 2, 'name': 'Casual'}, 'fromDate': '" + next + "-01-10', 'toDate': '" + next + "-01-10', 'note': 'Exam', 'createdAt': '" + TODAY + "', 'isApproved': null}"));
        // isApproved false marks a rejected leave; this one spans three days.
        backend.resource("userLeave").add(json("{'user': {'id': 1, 'name': 'Rahim'}, 'leaveType': {'id': 2, 'name': 'Casual'}, 'fromDate': '" + next + "-02-10', 'toDate': '" + next + "-02-12', 'note': 'Hajj', 'createdAt': '" + TODAY + "', 'isApproved': false}"));
        Fragment screen = openFromMenu(R.string.menu_leave_list);
        await(() -> list(screen).getAdapter().getItemCount() == 3);

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.getView().findViewById(R.id.spStatus)).setSelection(3);
        // Position 3 is the status that keeps only the rejected leave.
        filter.getView().findViewById(R.id.btnApply).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        assertTrue(texts(list(screen)).get(0).contains("Hajj"));
    }

    @Test
    public void aLeaveFiledAsAnotherUserShowsInThatUsersLeaves() throws Exception {
        signInAs(7);
        // The user record is stored before the form opens.
        backend.resource("user").add(json("{'id': 7, 'name': 'Karim', 'supervisor': {'id': 1}}"));
        Fragment form = openFromMenu(R.string.menu_leave_request);
        Spinner types = form.getView().findViewById(R.id.spinner);
        // The form is usable only once the leave types arrive and the spinner holds two entries.
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 3);
        // Start and end fall on the same day, three days ahead.
        pickDate(form, R.id.layoutStartDate, soon.get(Calendar.YEAR), soon.get(Calendar.MONTH), soon.get(Calendar.DAY_OF_MONTH));
        pickDate(form, R.id.layoutEndDate, soon.get(Calendar.YEAR), soon.get(Calendar.MONTH), soon.get(Calendar.DAY_OF_MONTH));
        ((EditText) form.getView().findViewById(R.id.etNote)).setText("Exam");
        form.getView().findViewById(R.id.btnSubmit).performClick();
        await(() -> backend.resource("userLeave").find(json("{'note': 'Exam'}")).size() == 1);
        // The stored request carries the signed-in user's id, 7, rather than user 1's.
        assertEquals(7, backend.resource("userLeave").find(json("{'note': 'Exam'}")).get(0).getAsJsonObject("user").get("id").getAsInt());

        Fragment mine = openFromMenu(R.string.menu_leave_list);
        // Two rows are expected: user 7's seeded pending leave and the one just filed, with the
        // new one first as the next assertion requires.
        await(() -> list(mine).getAdapter().getItemCount() == 2);
        list(mine).measure(0, 0);
        list(mine).layout(0, 0, 1000, 2000);
        assertTrue(texts(list(mine)).get(0).contains("Exam"));
    }

    @Test
    public void aLeaveRequestFilledInTheFormReachesTheServer() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_leave_request);
        assertTrue(screen instanceof LeaveRequestFragment);
        Spinner types = screen.getView().findViewById(R.id.spinner);
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        // The spinner starts on the seeded type's name.
        assertEquals("Casual", types.getSelectedItem());

        // Looked up by position rather than by fixed id, so the first field is the start date and
        // the second is the end date.
        List<Integer> dates = dateFieldIds(screen);
        // Calendar.MAY is month index 4 because picker months start at 0; the request must carry
        // it as month 05.
        pickDate(screen, dates.get(0), 2030, Calendar.MAY, 6);
        pickDate(screen, dates.get(1), 2030, Calendar.MAY, 8);
        ((EditText) screen.getView().findViewById(R.id.etNote)).setText("Wedding");
        screen.getView().findViewById(R.id.btnSubmit).performClick();

        await(() -> backend.resource("userLeave").find(json("{'note': 'Wedding'}")).size() == 1);
        JsonObject sent = backend.resource("userLeave").find(json("{'note': 'Wedding'}")).get(0);
        assertEquals("2030-05-06", sent.get("fromDate").getAsString());
        assertEquals("2030-05-08", sent.get("toDate").getAsString());
        // The request names the seeded leave type by id 2 and the signed-in user by id 1.
        assertEquals(2, sent.getAsJsonObject("leaveType").get("id").getAsInt());
        assertEquals(1, sent.getAsJsonObject("user").get("id").getAsInt());
        // Waits for the success message shown after the request is accepted.
        await(() -> activity.getString(R.string.leave_add_successful).equals(lastMessage()));
    }

    @Test
    public void anEndBeforeTheStartIsNotSent() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_leave_request);
        Spinner types = screen.getView().findViewById(R.id.spinner);
        await(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        // End set two days before start.
        pickDate(screen, R.id.layoutStartDate, 2030, Calendar.MAY, 8);
        pickDate(screen, R.id.layoutEndDate, 2030, Calendar.MAY, 6);
        screen.getView().findViewById(R.id.btnSubmit).performClick();
        // There is no event to wait for when nothing is sent, so the test idles, sleeps 200 ms for
        // any request in flight and idles again before counting.
        ShadowLooper.idleMainLooper();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // Still only the two seeded leaves, so the invalid range never reached the server.
        assertEquals(2, backend.resource("userLeave").find(new JsonObject()).size());
    }

    @Test
    public void aSubordinatesLeaveIsApprovedFromTheApprovalList() throws Exception {
        Fragment screen = openFromMenu(R.string.menu_leave_approval);
        // Only the subordinate's leave is listed; the signed-in user's own pending leave is not.
        await(() -> list(screen).getAdapter().getItemCount() == 1);
        list(screen).measure(0, 0);
        list(screen).layout(0, 0, 1000, 2000);
        assertTrue(texts(list(screen)).get(0).contains("Karim"));
        list(screen).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        await(() -> texts(details.getView()).get(0).contains("Fever"));

        details.getView().findViewById(R.id.btnApprove).performClick();
        // Record 2 is the subordinate's leave, the second one seeded; the wait ends once
        // isApproved is no longer JSON null.
        await(() -> !backend.resource("userLeave").get(2).get("isApproved").isJsonNull());
        assertTrue(backend.resource("userLeave").get(2).get("isApproved").getAsBoolean());
        // Approving adds one entry to that leave's approvalList.
        assertEquals(1, backend.resource("userLeave").get(2).getAsJsonArray("approvalList").size());
        await(() -> activity.getString(R.string.approve_successful).equals(lastMessage()));
        // Record 1, the user's own leave, is left without an approvalList.
        assertFalse(backend.resource("userLeave").get(1).has("approvalList"));
    }

    /** The ids of the form's date fields, top to bottom. */
    private static List<Integer> dateFieldIds(Fragment screen) {
        // Scans only the direct children of the fragment's root view, which must be a ViewGroup.
        // It keeps each child that contains a tvDate view and records that child's own id, which
        // pickDate then looks up.
        List<Integer> ids = new ArrayList<>();
        ViewGroup form = (ViewGroup) screen.getView();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).findViewById(R.id.tvDate) != null) ids.add(form.getChildAt(i).getId());
        }
        return ids;
    }

    /**
     * Clicks the field's tvDate to open its picker and takes the newest dialog as a
     * DatePickerDialog. It then sets the date and confirms; month is zero-based, as in Calendar.
     */
    private void pickDate(Fragment screen, int layoutId, int year, int month, int dayOfMonth) {
        screen.getView().findViewById(layoutId).findViewById(R.id.tvDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, dayOfMonth);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling delivers the picker's callback, so the field shows the date before the next step.
        ShadowLooper.idleMainLooper();
    }
}
