/*
 * Covers the doctor visit plan calendar and its pages, building on PlansScreenTestBase, with two
 * active plans for user 7 in the current month seeded before each test. Tests read the whole
 * screen's text with screenText and alert messages with dialogText. They check the month calendar,
 * a one-doctor calendar that uses the device's own doctor table, and the submit, lock and unlock
 * flow, which needs the approval permission in the session preferences.
 */
package com.dalveno.generic.ui.doctorVisitPlan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import plans.PlansScreenTestBase;

@RunWith(RobolectricTestRunner.class)
public class DoctorVisitPlanTest extends PlansScreenTestBase {

    /**
     * The US locale keeps the "yyyy-MM" digits in the same form as the seeded and asserted dates.
     */
    private final String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().getTime());
    private long first;

    /**
     * Plans on day 01 and 02 of the current month; only the first has brand and product lists for
     * the promotional and call plan pages, and its id is kept for later checks.
     */
    @Before
    public void seedPlans() {
        first = backend.resource("doctorVisitPlan").add(json("{'active': true, 'user': {'id': 7}, 'scheduleDate': '" + month + "-01', 'doctor': {'id': 1, 'name': 'Dr. Rahman'},"
                + " 'visitPlanBrandList': [{'brand': {'name': 'Cardio'}}], 'visitPlanProductList': [{'product': {'name': 'Sample A'}, 'quantity': 2}]}"));
        backend.resource("doctorVisitPlan").add(json("{'active': true, 'user': {'id': 7}, 'scheduleDate': '" + month + "-02', 'doctor': {'id': 2, 'name': 'Dr. Karim'}}"));
    }

    /**
     * Returns an empty string while no alert has been shown, so awaits that compare messages do
     * not throw before the dialog appears.
     */
    private String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(Shadows.shadowOf(dialog).getMessage());
    }

    @Test
    public void showsTheMonthAsACalendarAndOpensItsPlanPages() throws Exception {
        openFromMenu(R.string.title_doctor_visit_plan_calendar);
        await(() -> screenText().contains("Dr. Karim"));
        String calendar = screenText();
        assertTrue(calendar, calendar.contains("Dr. Rahman"));
        // Days with no plan show the no-plan text.
        assertTrue(calendar, calendar.contains(activity.getString(R.string.doctor_visit_plan_no_plan)));

        activity.findViewById(R.id.promotionalPlanButton).performClick();
        await(() -> screenText().contains("Dr. Rahman: Cardio"));
        activity.getNavController().popBackStack();
        // The calendar's view is recreated after popping back, so the button is looked up again
        // only once it exists.
        await(() -> activity.findViewById(R.id.callPlanButton) != null);
        activity.findViewById(R.id.callPlanButton).performClick();
        await(() -> screenText().contains(month + "-01: Dr. Rahman"));
    }

    @Test
    public void showsTheCalendarOfOneDoctorWhenOpenedForItWithTheDevicesRecordOfTheDoctor() throws Exception {
        // Doctor 2 is inserted under a name different from the backend's "Dr. Karim", so seeing
        // "Dr. Karim Uddin" shows the device's record is used; IF NOT EXISTS lets this run whether
        // or not the table is already there.
        SQLiteDatabase local = DalveNoApplication.getInstance().getDatabase().getWritableDatabase();
        local.execSQL("CREATE TABLE IF NOT EXISTS doctor (id INTEGER PRIMARY KEY, name TEXT, code TEXT)");
        local.execSQL("INSERT INTO doctor (id, name, code) VALUES (2, 'Dr. Karim Uddin', 'D-2')");
        Bundle doctor = new Bundle();
        // TYPE 1 with DOCTOR_ID opens the calendar for that one doctor, so Dr. Rahman's plan must
        // not appear.
        doctor.putInt("TYPE", 1);
        doctor.putLong("DOCTOR_ID", 2);
        activity.getNavController().navigate(R.id.dest_doctor_visit_plan_calendar, doctor);
        await(() -> screenText().contains("Dr. Karim Uddin"));
        assertTrue(!screenText().contains("Dr. Rahman"));
    }

    @Test
    public void submitsLocksAndUnlocksTheMonthlyPlan() throws Exception {
        // commit writes synchronously, so the permission is stored before the screen opens.
        activity.getSharedPreferences("user_session", 0).edit()
                .putStringSet("permissions", Collections.singleton("APPROVE_DOCTOR_VISIT_PLAN")).commit();
        openFromMenu(R.string.title_doctor_visit_plan_calendar);
        await(() -> screenText().contains("Dr. Karim"));
        activity.findViewById(R.id.doctorVisitPlanButton).performClick();
        await(() -> screenText().contains("Dr. Karim") && activity.findViewById(R.id.btnSubmit) != null);

        activity.findViewById(R.id.btnSubmit).performClick();
        await(() -> dialogText().equals(activity.getString(R.string.doctor_visit_plan_submit_successful)));
        // After submitting, the plan's user must be the signed-in USER.
        assertEquals(USER, backend.resource("doctorVisitPlan").get(first).getAsJsonObject("user").get("id").getAsLong());

        RecyclerView days = activity.findViewById(R.id.rvPlanList);
        ((CheckBox) days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectBox)).setChecked(true);
        activity.findViewById(R.id.btnApprove).performClick();
        await(() -> dialogText().equals(activity.getString(R.string.lock_successful)));
        assertEquals(new JsonPrimitive(true), backend.resource("doctorVisitPlan").get(first).get("isApproved"));
        // The APPROVED filter finds just that plan; the second stays unapproved.
        assertEquals(1, backend.resource("doctorVisitPlan").find(json("{'approveFilter': 'APPROVED'}")).size());

        // Unlocking sets isApproved to false rather than removing it.
        activity.findViewById(R.id.btnReject).performClick();
        await(() -> dialogText().equals(activity.getString(R.string.unlock_successful)));
        assertEquals(new JsonPrimitive(false), backend.resource("doctorVisitPlan").get(first).get("isApproved"));
    }
}
