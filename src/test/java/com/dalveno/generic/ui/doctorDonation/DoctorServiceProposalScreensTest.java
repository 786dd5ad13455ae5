/*
 * Drives the doctor service proposal screens of the real HomeActivity under Robolectric, against
 * an in-process Backend whose URL is passed in through a system property. Each test seeds records
 * into named backend resources, then navigates to a screen. It waits for network results with
 * await, reads visible text through texts and shown, and checks what the app wrote back to the
 * backend. The three tests cover picking a type and submitting a proposal, listing recent
 * proposals and opening one, and rejecting with a note or approving from the details screen.
 */
package com.dalveno.generic.ui.doctorDonation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DoctorServiceProposalScreensTest {

    /**
     * A new instance is created for each test and stopped in tearDown, so records seeded in one
     * test are not seen by the next.
     */
    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // Set before buildActivity so the address is in place when the activity is created;
        // tearDown clears it so it does not carry into later tests.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * JsonParser.parseString reads leniently, which is why the seeds can use single quotes and
     * unquoted keys; the returned id is what later lookups such as get(rejected) use.
     */
    private long record(String resource, String json) {
        return backend.resource(resource).add(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Calendar.add rolls the year as needed, so two months back from January gives November of the
     * previous year; the format uses the default locale.
     */
    private static String month(int monthsAgo) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthsAgo);
        return new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds at most, running queued
     * main-looper work each round so callbacks from background requests reach the views. On
     * timeout it returns silently and the assertion that follows is what fails. The final idle
     * flushes work posted by the callback that made the condition true.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looked up on every call because each navigation replaces the fragment and its view.
     */
    private Fragment shown() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Depth-first, parent before children; EditText and Button are TextViews too, so input values
     * and button labels appear in the result.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void picksATypeAndAPaymentMethodAndSendsAProposal() throws Exception {
        record("doctorServiceProposalType", "{name: 'Conference', active: true}");
        record("doctorServiceProposalType", "{name: 'Equipment', active: true}");
        record("doctorPaymentMethod", "{name: 'Cheque', active: true}");
        record("doctor", "{name: 'Dr. Rahman', active: true}");
        activity.getNavController().navigate(R.id.dest_doctor_service_proposal_type_list);
        ShadowLooper.idleMainLooper();
        ViewGroup types = shown().requireView().findViewById(R.id.llTypes);
        // Two children means both seeded types have arrived, so index 1 below is Equipment.
        await(() -> types.getChildCount() == 2);
        assertEquals(List.of("Conference", "Equipment"), texts(types));

        types.getChildAt(1).findViewById(R.id.cardView).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.dest_doctor_service_proposal_add, activity.getNavController().getCurrentDestination().getId());
        View form = shown().requireView();
        Spinner doctors = form.findViewById(R.id.sp_doctor);
        // The doctor spinner has no adapter until the doctor list loads; with one seeded doctor, a
        // count of 1 means the form is ready.
        await(() -> doctors.getAdapter() != null && doctors.getAdapter().getCount() == 1);
        // The type chosen on the list screen must appear on the form.
        assertTrue(texts(form).contains("Equipment"));
        assertEquals("Cheque", ((Spinner) form.findViewById(R.id.sp_payment_method)).getAdapter().getItem(0));
        ((EditText) form.findViewById(R.id.et_amount)).setText("5000");
        ((EditText) form.findViewById(R.id.et_month)).setText(month(0));
        form.findViewById(R.id.btn_submit).performClick();
        // A successful submit ends on the dashboard, so reaching that destination marks the
        // request as done.
        await(() -> activity.getNavController().getCurrentDestination().getId() == R.id.dest_dashboard);

        assertEquals(R.id.dest_dashboard, activity.getNavController().getCurrentDestination().getId());
        // Expected under id 1, the first record this test adds to the resource; the doctor, type
        // and payment method names come from the form's choices, and a new proposal starts as
        // PENDING.
        JsonObject proposal = backend.resource("doctorServiceProposal").get(1);
        assertEquals("Dr. Rahman", proposal.get("doctorName").getAsString());
        assertEquals("Equipment", proposal.get("typeName").getAsString());
        assertEquals("Cheque", proposal.get("paymentMethodName").getAsString());
        assertEquals("PENDING", proposal.get("approvalStatus").getAsString());
    }

    @Test
    public void listsTheProposalsOfTheLastMonthsAndOpensOne() throws Exception {
        // Proposals dated zero, two and six months back; the list is expected to show only two, so
        // the six-month-old one falls outside its range.
        record("doctorServiceProposal", "{doctorName: 'Dr. Rahman', typeName: 'Conference', yearMonth: '" + month(0) + "', amount: 5000, approvalStatus: 'PENDING', chamber: {name: 'Popular'}}");
        record("doctorServiceProposal", "{doctorName: 'Dr. Karim', typeName: 'Equipment', yearMonth: '" + month(2) + "', amount: 700, approvalStatus: 'APPROVED'}");
        record("doctorServiceProposal", "{doctorName: 'Dr. Old', typeName: 'Equipment', yearMonth: '" + month(6) + "', amount: 100, approvalStatus: 'APPROVED'}");
        activity.getNavController().navigate(R.id.dest_doctor_service_proposal_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().requireView().findViewById(R.id.rvList);
        await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // A RecyclerView creates no child views until it is measured and laid out; without these
        // calls getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Dr. Rahman: Conference", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        View details = shown().requireView();
        await(() -> texts(details).contains("Dr. Rahman"));
        // The amount shows two decimals (5000 becomes 5000.00) followed by the proposal's month.
        assertTrue(texts(details).contains("5000.00 for " + month(0)));
    }

    @Test
    public void rejectsAProposalWithANoteOrApprovesIt() throws Exception {
        // Karim (id 7) reports to Salma (id 1), and both proposals below are created by Karim.
        record("user", "{id: 1, name: 'Salma'}");
        record("user", "{id: 7, name: 'Karim', supervisor: {id: 1}}");
        // Only this proposal carries a practice day and an adjacent entry, so the details screen's
        // schedule and address rendering can be checked.
        long rejected = record("doctorServiceProposal", "{doctorName: 'Dr. Rahman', typeName: 'Conference', yearMonth: '" + month(0)
                + "', amount: 5000, approvalStatus: 'PENDING', createdBy: {id: 7}, chamber: {name: 'Popular', doctorPracticeDays: [{day: 'SUNDAY', startTime: '17:00:00', endTime: '21:00:00'}]},"
                + " adjacentObbeTec: [{name: 'Lazz Pharma', code: 'C7', address: 'Dhanmondi'}]}");
        long approved = record("doctorServiceProposal", "{doctorName: 'Dr. Karim', typeName: 'Equipment', yearMonth: '" + month(0) + "', amount: 700, approvalStatus: 'PENDING', createdBy: {id: 7}, chamber: {name: 'Ibn Sina'}}");
        Bundle bundle = new Bundle();
        // The details destination reads the proposal id from this bundle key.
        bundle.putLong("DOCTOR_SERVICE_PROPOSAL_DETAILS_ID_HEY", rejected);
        activity.getNavController().navigate(R.id.dest_doctor_service_proposal_details, bundle);
        ShadowLooper.idleMainLooper();
        View details = shown().requireView();
        await(() -> texts(details).contains("Dr. Rahman"));
        // The stored 24-hour times 17:00:00 and 21:00:00 are shown in 12-hour form.
        assertTrue(texts(details).contains("05:00 PM to 09:00 PM"));
        assertTrue(texts(details).contains("Lazz Pharma (C7)"));
        assertTrue(texts(details).contains("Address: Dhanmondi"));

        assertTrue(details.findViewById(R.id.btnReject).isShown());
        details.findViewById(R.id.btnReject).performClick();
        // Clicking reject opens a dialog for the note, which is the latest dialog Robolectric
        // recorded.
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.etNote)).setText("Budget is spent");
        note.findViewById(R.id.btnSubmit).performClick();
        // The rejection must store both the status and the typed note, and the dialog must close
        // once it is sent.
        await(() -> "REJECTED".equals(backend.resource("doctorServiceProposal").get(rejected).get("approvalStatus").getAsString()));
        assertEquals("Budget is spent", backend.resource("doctorServiceProposal").get(rejected).get("note").getAsString());
        assertFalse(note.isShowing());

        // putLong overwrites the id in the same bundle, so this navigation opens the other
        // proposal on a fresh details screen.
        bundle.putLong("DOCTOR_SERVICE_PROPOSAL_DETAILS_ID_HEY", approved);
        activity.getNavController().navigate(R.id.dest_doctor_service_proposal_details, bundle);
        ShadowLooper.idleMainLooper();
        View second = shown().requireView();
        await(() -> texts(second).contains("Dr. Karim"));
        second.findViewById(R.id.btnApprove).performClick();
        await(() -> "APPROVED".equals(backend.resource("doctorServiceProposal").get(approved).get("approvalStatus").getAsString()));
        assertEquals("APPROVED", backend.resource("doctorServiceProposal").get(approved).get("approvalStatus").getAsString());
    }
}
