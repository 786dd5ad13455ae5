/*
 * Checks the monthly tour plan screen against tour plans seeded in the backend for the current
 * month. The plan helper builds an active plan for user 7 on a given day of the month, with a
 * market and a tour type. A day sits in the screen's day list at its day number minus one. Each
 * test opens the screen from the menu and waits for the text it renders. It then drives the
 * submit, approve, reset, add and edit actions and reads the results from the latest alert dialog
 * or from the stored backend records.
 */
package com.dalveno.generic.ui.zaltaRo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import plans.PlansScreenTestBase;

@RunWith(RobolectricTestRunner.class)
public class ZaltaRoFragmentTest extends PlansScreenTestBase {

    /**
     * The current year and month as yyyy-MM, the prefix of every seeded tour date, so the plans
     * fall in the month the screen opens on.
     */
    private final String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(Calendar.getInstance().getTime());

    private long plan(String day, String market) {
        return backend.resource("tourPlan").add(json("{'active': true, 'user': {'id': 7}, 'tourDate': '" + month + "-" + day
                + "T00:00:00', 'market': {'id': 1, 'name': '" + market + "'}, 'tourType': {'id': 1, 'name': 'Market visit'}}"));
    }

    /**
     * Reads the message of the most recent alert dialog, or an empty string when no dialog has
     * been shown, so waits can poll it before any dialog exists.
     */
    private String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : shadowMessage(dialog);
    }

    private static String shadowMessage(AlertDialog dialog) {
        // String.valueOf turns a missing message into the text null instead of throwing.
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }

    @Test
    public void showsTheMonthsPlanAndSubmitsApprovesAndResetsIt() throws Exception {
        // The three plans for user 7 make the count of 3, and the plan for user 8 must not appear.
        long first = plan("03", "Dhanmondi");
        plan("10", "Mirpur");
        plan("11", "Gulshan");
        backend.resource("tourPlan").add(json("{'active': true, 'user': {'id': 8}, 'tourDate': '" + month + "-04T00:00:00', 'market': {'id': 3, 'name': 'Uttara'}}"));
        openFromMenu(R.string.title_tour_plan);
        await(() -> screenText().contains("Mirpur"));
        String shown = screenText();
        assertTrue(shown, shown.contains("Dhanmondi · Market visit"));
        // The tour plan label and its count appear as adjacent lines in the screen text.
        assertTrue(shown, shown.contains("Tour plans\n3"));
        assertTrue(shown, shown.contains("Waiting for approval"));
        assertTrue(shown, !shown.contains("Uttara"));

        activity.findViewById(R.id.submitButton).performClick();
        // Each action is confirmed by its success dialog; approve sets isApproved to true on the
        // first plan, and reset puts it back to a JSON null.
        await(() -> dialogText().equals(activity.getString(R.string.submit_successful)));

        activity.findViewById(R.id.approveButton).performClick();
        await(() -> dialogText().equals(activity.getString(R.string.approve_successful)));
        assertEquals(new JsonPrimitive(true), backend.resource("tourPlan").get(first).get("isApproved"));

        activity.findViewById(R.id.resetButton).performClick();
        await(() -> dialogText().equals(activity.getString(R.string.reset_successful)));
        assertEquals(JsonNull.INSTANCE, backend.resource("tourPlan").get(first).get("isApproved"));
    }

    /** Opens the tour plan with Dhanmondi on day 02, adds an entry to day 05 and picks the market Banani. */
    private void pickBananiInANewEntryOnDay05() throws Exception {
        // The market spinner is awaited at two items, one more than the seeded markets, and
        // position 1 then picks the seeded market.
        backend.resource("market").add(json("{'id': 5, 'name': 'Banani', 'active': true}"));
        plan("02", "Dhanmondi");
        openFromMenu(R.string.title_tour_plan);
        await(() -> screenText().contains("Dhanmondi"));
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        // Adapter position 4 is day 05 of the month, because positions count from day 01.
        days.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.addButton).performClick();
        ShadowLooper.idleMainLooper();
        // The entry form is added asynchronously, so the wait allows for its spinner not existing
        // yet.
        await(() -> {
            Spinner market = activity.findViewById(R.id.spinner_market);
            return market != null && market.getCount() == 2;
        });
        ((Spinner) activity.findViewById(R.id.spinner_market)).setSelection(1);
    }

    @Test
    public void addsAnEntryToADayAndSubmitsIt() throws Exception {
        // Like the market list, each of these spinners shows one entry more than the seeded
        // values, so each is awaited at two items and position 1 picks the seeded value.
        backend.resource("tourType").add(json("{'id': 2, 'name': 'Out of station', 'active': true}"));
        backend.resource("tourPurpose").add(json("{'id': 4, 'purpose': 'Doctor calls', 'active': true}"));
        pickBananiInANewEntryOnDay05();
        Spinner tourType = activity.findViewById(R.id.tourTypeLayout).findViewById(R.id.spinner);
        await(() -> tourType.getCount() == 2);
        tourType.setSelection(1);
        Spinner purpose = activity.findViewById(R.id.solteTorLayout).findViewById(R.id.spinner);
        await(() -> purpose.getCount() == 2);
        purpose.setSelection(1);
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.noteText)).setText(" Meet the chemists ");
        activity.findViewById(R.id.saveButton).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> screenText().contains("Banani · Out of station · Doctor calls · Meet the chemists"));

        activity.findViewById(R.id.submitButton).performClick();
        // Submit posts the new entry; once two plans are stored, record 2 is the one just added.
        await(() -> backend.resource("tourPlan").find(new JsonObject()).size() == 2);
        JsonObject added = backend.resource("tourPlan").get(2);
        assertEquals(month + "-05", added.get("tourDate").getAsString());
        assertEquals("Banani", added.getAsJsonObject("market").get("name").getAsString());
        assertEquals(2, added.getAsJsonObject("tourType").get("id").getAsLong());
        assertEquals("Meet the chemists", added.get("note").getAsString());
        // The new plan belongs to the signed-in USER of the test base.
        assertEquals(USER, added.getAsJsonObject("user").get("id").getAsLong());
    }

    @Test
    public void editingAPlanShowsItsNoteAndPlaceOfWork() throws Exception {
        backend.resource("tourPlan").add(json("{'active': true, 'user': {'id': 7}, 'tourDate': '" + month + "-05T00:00:00', 'market': {'id': 1, 'name': 'Dhanmondi'}, "
                + "'tourType': {'id': 1, 'name': 'Market visit'}, 'note': 'Meet the chemists', 'placeOfWork': 'Head office'}"));
        openFromMenu(R.string.title_tour_plan);
        await(() -> screenText().contains("Dhanmondi · Market visit · Meet the chemists"));
        RecyclerView days = activity.findViewById(R.id.recyclerView);
        ((ViewGroup) days.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.plansLayout)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> activity.findViewById(R.id.noteText) != null);
        assertEquals("Meet the chemists", ((EditText) activity.findViewById(R.id.noteText)).getText().toString());
        assertEquals("Head office", ((EditText) activity.findViewById(R.id.placeOfWorkText)).getText().toString());
    }

    @Test
    public void savesAnEntryWhenTheServerHasNoTourTypes() throws Exception {
        pickBananiInANewEntryOnDay05();
        Spinner tourType = activity.findViewById(R.id.tourTypeLayout).findViewById(R.id.spinner);
        // With no tour types on the server the spinner holds a single entry, yet saving must still
        // succeed without a toast and list just the market and the note.
        await(() -> tourType.getCount() == 1);
        ((EditText) activity.findViewById(R.id.noteText)).setText("Meet the chemists");
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.saveButton).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
        await(() -> screenText().contains("Banani · Meet the chemists"));
    }
}
