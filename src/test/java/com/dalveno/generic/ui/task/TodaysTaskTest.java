/*
 * Exercises the today's task and today's tour plan screens, opened from the menu through the
 * shared plans test base, against seeded backend records. Each test stores rows dated today and
 * yesterday and checks that only today's approved entries show. It then follows a click into the
 * tour plan, done-visit or doctor detail view. Waits poll the screen text because the loads finish
 * after the menu click returns.
 */
package com.dalveno.generic.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import plans.PlansScreenTestBase;
import util.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class TodaysTaskTest extends PlansScreenTestBase {

    /**
     * Today's date is read once, when the test instance is built, in the same DateUtils format the
     * seeded dates use.
     */
    private final String today = DateUtils.toDate(Calendar.getInstance());

    /**
     * Calendar.add rolls over the month and year, so on the first of a month this still gives a
     * valid previous date.
     */
    private String yesterday() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        return DateUtils.toDate(day);
    }

    @Test
    public void showsTodaysTourPlans() throws Exception {
        backend.resource("tourPlan").add(json("{'active': true, 'user': {'id': 7}, 'tourDate': '" + today + "T00:00:00', 'market': {'name': 'Dhanmondi'}, 'solteTor': {'purpose': 'Doctor calls'}}"));
        // Yesterday's plan for Mirpur must never reach today's list.
        backend.resource("tourPlan").add(json("{'active': true, 'user': {'id': 7}, 'tourDate': '" + yesterday() + "T00:00:00', 'market': {'name': 'Mirpur'}}"));
        openFromMenu(R.string.title_todays_tour_plan);
        await(() -> screenText().contains("Dhanmondi · Doctor calls"));
        assertFalse(screenText().contains("Mirpur"));

        // The tour plan row leads to the tour plan screen for the day, which must count just the
        // one plan for today.
        activity.findViewById(R.id.zaltaRoView).performClick();
        await(() -> screenText().contains("Days planned"));
        assertEquals(R.id.dest_tour_plan, activity.getNavController().getCurrentDestination().getId());
        String day = screenText();
        assertTrue(day, day.contains("Dhanmondi · Doctor calls") && day.contains("Tour plans\n1") && !day.contains("Mirpur"));
    }

    @Test
    public void showsTodaysApprovedVisitPlansPendingOrDone() throws Exception {
        // Four plans are seeded: approved and not yet visited, approved with a visit id,
        // unapproved, and approved but dated yesterday. Only the first belongs on the pending
        // list, with its create-visit action.
        backend.resource("doctorVisitPlan").add(json("{'active': true, 'user': {'id': 7}, 'scheduleDate': '" + today + "', 'isApproved': true, 'doctor': {'id': 1, 'name': 'Dr. Rahman'}}"));
        backend.resource("doctorVisitPlan").add(json("{'active': true, 'user': {'id': 7}, 'scheduleDate': '" + today + "', 'isApproved': true, 'visitId': 40, 'doctor': {'id': 2, 'name': 'Dr. Karim'}}"));
        backend.resource("doctorVisitPlan").add(json("{'active': true, 'user': {'id': 7}, 'scheduleDate': '" + today + "', 'doctor': {'id': 3, 'name': 'Dr. Unapproved'}}"));
        backend.resource("doctorVisitPlan").add(json("{'active': true, 'user': {'id': 7}, 'scheduleDate': '" + yesterday() + "', 'isApproved': true, 'doctor': {'id': 4, 'name': 'Dr. Yesterday'}}"));
        openFromMenu(R.string.title_todays_task);
        await(() -> screenText().contains("Dr. Rahman"));
        String pending = screenText();
        assertTrue(pending, pending.contains(activity.getString(R.string.doctor_visit_create)));
        assertFalse(pending, pending.contains("Dr. Karim") || pending.contains("Dr. Unapproved") || pending.contains("Dr. Yesterday"));

        // The done toggle swaps to plans carrying a visit id, so Dr. Karim appears and the pending
        // entry and its action go away.
        activity.findViewById(R.id.doneButton).performClick();
        await(() -> screenText().contains("Dr. Karim"));
        String done = screenText();
        assertFalse(done, done.contains("Dr. Rahman") || done.contains(activity.getString(R.string.doctor_visit_create)));
    }

    @Test
    public void opensAPlannedDoctorWithItsChambersFromTheServer() throws Exception {
        // The plan carries only the doctor's id and name, so the chambers on the details screen
        // can only come from this doctor record.
        backend.resource("doctor").add(json("{'id': 77, 'name': 'Dr. Hasan', 'active': true, 'chamberList': ["
                + "{'id': 21, 'name': 'Green Life', 'address': 'Green Road'}, {'id': 22, 'name': 'Anwer Khan', 'address': 'Dhanmondi 8'}]}"));
        backend.resource("doctorVisitPlan").add(json("{'active': true, 'user': {'id': 7}, 'scheduleDate': '" + today + "', 'isApproved': true, 'doctor': {'id': 77, 'name': 'Dr. Hasan'}}"));
        openFromMenu(R.string.title_todays_task);
        await(() -> screenText().contains("Dr. Hasan"));

        activity.findViewById(R.id.doctorDetailsView).performClick();
        // Idling runs the navigation before the destination is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_doctor_details, activity.getNavController().getCurrentDestination().getId());
        await(() -> screenText().contains("Green Life") && screenText().contains("Anwer Khan"));
        assertTrue(screenText().contains("Dhanmondi 8"));
    }
}
