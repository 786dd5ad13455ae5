/*
 * Exercises the doctor visit screens against the fake backend: the approval list, the own-visit
 * list with its filter, details, creating and saving for later, and the daily summary. Seeding,
 * navigation and waiting helpers are inherited from VisitsTestSupport. Visits are seeded through
 * visit, which leaves isApproved null for a pending visit, and the tests wait for that field to
 * become a JSON primitive to know a decision was stored. Expected list counts include one header
 * row per user, such as "Karim (MPO-7) (2)", besides the visit rows. The saved-visit test also
 * checks the app's local database through DalveNoApplication.
 */
package com.dalveno.generic.ui.doctorVisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import doctorvisit.DoctorVisitFilterDialog;
import doctorvisit.DoctorSummaryFragment;
import doctorvisit.ProductBrandSummaryFragment;
import doctorvisit.ProductSummaryFragment;

/**
 * Every test in the class runs with a 400dp-wide, 1600dp-tall screen configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DoctorVisitScreensTest extends VisitsTestSupport {

    /**
     * Karim is id 7 with code MPO-7 and reports to user 1; he is the visiting user in most tests.
     */
    private static final String KARIM = "{'id':7,'name':'Karim','code':'MPO-7','supervisor':{'id':1}}";

    /**
     * Pieces are joined as text, so doctor, user and details must each be valid JSON. addProperty
     * with a null Boolean stores JSON null, which the tests treat as pending; true and false are
     * stored as primitives.
     */
    private long visit(String doctor, String user, String visitedAt, Boolean approved, String details) {
        JsonObject visit = json("{'doctor':" + doctor + ",'user':" + user + ",'visitedAt':'" + visitedAt + "','detailList':" + details + "}");
        visit.addProperty("isApproved", approved);
        return backend.resource("doctorVisit").add(visit);
    }

    private static RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.rvVisitList);
    }

    private JsonObject stored(long id) {
        return backend.resource("doctorVisit").get(id);
    }

    @Test
    public void listsSubordinatesPendingVisitsAndApprovesTheSelectedOnes() throws Exception {
        // Two pending visits and one already approved, all by Karim. The list shows one Karim
        // header plus the two pending rows, three items, and the header's (2) counts only the
        // pending ones.
        long first = visit("{'id':1,'name':'Dr Rahman'}", KARIM, TODAY, null, "[]");
        long second = visit("{'id':2,'name':'Dr Sen'}", KARIM, TODAY, null, "[]");
        long decided = visit("{'id':3,'name':'Dr Das'}", KARIM, TODAY, true, "[]");
        Fragment screen = openFromMenu(R.string.menu_doctor_visit_approval);
        assertTrue(screen instanceof DoctorVisitListFragment);
        await(() -> list(screen).getAdapter().getItemCount() == 3);
        List<String> shown = texts(list(screen));
        assertTrue(shown.toString(), shown.contains("Karim (MPO-7) (2)"));
        assertTrue(shown.toString(), String.join("|", shown).contains("Dr Rahman"));
        assertFalse(shown.toString(), String.join("|", shown).contains("Dr Das"));

        View selectAll = screen.getView().findViewById(R.id.cbSelectAll);
        // The checkbox is marked pressed, as a real touch would leave it, before the click toggles
        // select-all.
        selectAll.setPressed(true);
        selectAll.performClick();
        screen.getView().findViewById(R.id.btnApprove).performClick();
        // Both fields must first turn from null into primitives before their values are read.
        await(() -> stored(first).get("isApproved").isJsonPrimitive() && stored(second).get("isApproved").isJsonPrimitive());
        assertTrue(stored(first).get("isApproved").getAsBoolean());
        assertTrue(stored(second).get("isApproved").getAsBoolean());
        // Approved visits drop out of the list; the already decided visit stays approved.
        await(() -> list(screen).getAdapter().getItemCount() == 0);
        assertEquals(activity.getString(R.string.doctor_visit_approve_successful), lastMessage());
        assertTrue(stored(decided).get("isApproved").getAsBoolean());
    }

    @Test
    public void theApprovalListShowsOnlyTheVisitsOfTheSignedInSupervisorsTeam() throws Exception {
        // Signed in as user 1, Anwar in the team below.
        signInAs(1);
        // Reporting lines: Anwar (1) and Bashir (5) report to Head (9); Karim (2) and Salam (4) to
        // Anwar; Rahim (3) to Bashir; Jamal (6) to Salam. The loop below starts at index 1,
        // skipping Head, so each other user gets one visit.
        String[] team = {"{'id':9,'name':'Head'}", "{'id':1,'name':'Anwar','code':'A','supervisor':{'id':9}}",
                "{'id':5,'name':'Bashir','code':'B','supervisor':{'id':9}}", "{'id':2,'name':'Karim','code':'U1','supervisor':{'id':1}}",
                "{'id':3,'name':'Rahim','code':'U3','supervisor':{'id':5}}", "{'id':4,'name':'Salam','code':'U2','supervisor':{'id':1}}",
                "{'id':6,'name':'Jamal','code':'U4','supervisor':{'id':4}}"};
        for (String user : team) backend.resource("user").add(json(user));
        for (int user = 1; user < team.length; user++) visit("{'id':1,'name':'Dr Rahman'}", team[user], TODAY, null, "[]");
        Fragment screen = openFromMenu(R.string.menu_doctor_visit_approval);
        // Six items are three headers and three rows, for Karim, Salam and Jamal. Jamal reaches
        // Anwar only through Salam, so indirect reports are listed, while Rahim under Bashir,
        // Bashir himself and Anwar's own visit are not.
        await(() -> list(screen).getAdapter().getItemCount() == 6);
        String shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Karim (U1) (1)") && shown.contains("Salam (U2) (1)") && shown.contains("Jamal (U4) (1)"));
        assertFalse(shown, shown.contains("Rahim") || shown.contains("Anwar") || shown.contains("Bashir"));
    }

    @Test
    public void listsOwnVisitsOfTodayAndFiltersThemByStatus() throws Exception {
        signInAs(7);
        // Of the four visits, only the two by Karim dated today belong in the list; the one with
        // the fixed past timestamp and Dr Roy's visit by Rahim are left out. With Karim's header
        // that makes three items.
        visit("{'id':1,'name':'Dr Rahman'}", KARIM, TODAY, true, "[]");
        visit("{'id':2,'name':'Dr Sen'}", KARIM, TODAY, null, "[]");
        visit("{'id':3,'name':'Dr Das'}", KARIM, "2020-01-01T10:00:00", true, "[]");
        visit("{'id':4,'name':'Dr Roy'}", "{'id':8,'name':'Rahim'}", TODAY, true, "[]");
        Fragment screen = openFromMenu(R.string.menu_doctor_visits);
        await(() -> list(screen).getAdapter().getItemCount() == 3);

        // The filter menu item shows DoctorVisitFilterDialog as a child fragment tagged "filter".
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowLooper.idleMainLooper();
        DoctorVisitFilterDialog filter = (DoctorVisitFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
        // Status position 2 keeps only the approved visit, as the checks below show: the header
        // plus Dr Rahman's row make two items, and Dr Sen's pending visit is gone.
        filter.getView().<android.widget.Spinner>findViewById(R.id.spStatus).setSelection(2);
        filter.getView().findViewById(R.id.btnApply).performClick();
        await(() -> list(screen).getAdapter().getItemCount() == 2);
        String shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Dr Rahman") && shown.contains("Approved"));
        assertFalse(shown, shown.contains("Dr Sen"));
    }

    @Test
    public void opensAVisitFromTheListAndApprovesIt() throws Exception {
        // The doctor has a brand and the visit has one sample detail, so the details screen has
        // brands, products and quantities to show.
        long id = visit("{'id':1,'name':'Dr Rahman','doctorBrandList':[{'productBrand':{'id':9,'name':'Seclo'}}]}", KARIM, TODAY, null,
                "[{'promotionType':'SAMPLE','brand':{'id':4,'name':'Napa'},'product':{'id':40,'name':'Napa 500'},'quantity':5}]");
        // The array is wrapped in an object only so the json helper can parse it; the accompanying
        // user is then added to the stored visit.
        stored(id).add("accompanyWithList", json("{'l':[{'user':{'id':1,'name':'Rashed'}}]}").get("l"));
        Fragment list = openFromMenu(R.string.menu_doctor_visit_approval);
        // One header plus this visit's row, so adapter position 1 is the visit itself.
        await(() -> list(list).getAdapter().getItemCount() == 2);
        list(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment screen = shown();
        assertTrue(screen instanceof DoctorVisitDetailsFragment);
        // The quantity 5 is shown as a decimal, 5.0.
        await(() -> String.join("|", texts(screen.getView())).contains("Napa 500 (SAMPLE): 5.0"));
        String shown = String.join("|", texts(screen.getView()));
        assertTrue(shown, shown.contains("Dr Rahman") && shown.contains("Pending"));
        assertTrue(shown, shown.contains("Seclo") && shown.contains("Napa") && shown.contains("Rashed"));

        screen.getView().findViewById(R.id.btnApprove).performClick();
        await(() -> stored(id).get("isApproved").isJsonPrimitive());
        assertTrue(stored(id).get("isApproved").getAsBoolean());
        await(() -> String.join("|", texts(screen.getView())).contains("Approved"));
        // Once approved, the status reads Approved and the approve button is hidden.
        assertEquals(View.GONE, screen.getView().findViewById(R.id.btnApprove).getVisibility());
    }

    @Test
    public void recordsADoctorVisit() throws Exception {
        backend.resource("user").add(json("{'id':1,'name':'Rahim'}"));
        // Two promotion types and one visit type, read from the galraTo resource, fill the two
        // spinners; waiting for both counts keeps the selection below from running before they
        // load.
        backend.resource("promotionType").add(json("{'promotionType':'SAMPLE'}"));
        backend.resource("promotionType").add(json("{'promotionType':'GIFT'}"));
        backend.resource("galraTo").add(json("{'name':'Regular'}"));
        Fragment screen = openFromMenu(R.string.menu_doctor_visit_create);
        assertTrue(screen instanceof DoctorVisitCreateFragment);
        await(() -> screen.getView().<android.widget.Spinner>findViewById(R.id.spPromotionType).getCount() == 2
                && screen.getView().<android.widget.Spinner>findViewById(R.id.spVisitType).getCount() == 1);
        // Position 1 is GIFT, the second seeded type.
        screen.getView().<android.widget.Spinner>findViewById(R.id.spPromotionType).setSelection(1);
        screen.getView().<android.widget.EditText>findViewById(R.id.etDoctorId).setText("5");
        screen.getView().<android.widget.EditText>findViewById(R.id.etQuantity).setText("3");
        screen.getView().<android.widget.EditText>findViewById(R.id.etRemarks).setText("Discussed Napa");
        screen.getView().findViewById(R.id.btnSubmit).performClick();
        // An empty JsonObject filter matches every stored visit, so a size of 1 means exactly one
        // visit was submitted.
        await(() -> backend.resource("doctorVisit").find(new JsonObject()).size() == 1);
        JsonObject sent = backend.resource("doctorVisit").find(new JsonObject()).get(0);
        assertEquals(5, sent.getAsJsonObject("doctor").get("id").getAsLong());
        assertEquals("Discussed Napa", sent.get("remarks").getAsString());
        JsonObject detail = sent.getAsJsonArray("detailList").get(0).getAsJsonObject();
        assertEquals("GIFT", detail.get("promotionType").getAsString());
        // The chosen visit type is sent as the galraTo object.
        assertEquals("Regular", detail.getAsJsonObject("galraTo").get("name").getAsString());
        assertEquals(3, detail.get("quantity").getAsInt());
        await(() -> !(shown() instanceof DoctorVisitCreateFragment));
    }

    @Test
    public void aDoctorVisitRecordedInTheAppIsListedInTheUsersDoctorVisits() throws Exception {
        // Signed in as 7 with no user picked on the form, the stored visit must carry user 7;
        // Karim's record supplies the name and code for the header.
        signInAs(7);
        backend.resource("user").add(json(KARIM));
        backend.resource("promotionType").add(json("{'promotionType':'SAMPLE'}"));
        Fragment create = openFromMenu(R.string.menu_doctor_visit_create);
        await(() -> create.getView().<android.widget.Spinner>findViewById(R.id.spPromotionType).getCount() == 1);
        create.getView().<android.widget.EditText>findViewById(R.id.etDoctorId).setText("5");
        create.getView().<android.widget.EditText>findViewById(R.id.etRemarks).setText("Discussed Napa");
        create.getView().findViewById(R.id.btnSubmit).performClick();
        await(() -> backend.resource("doctorVisit").find(new JsonObject()).size() == 1);
        await(() -> !(shown() instanceof DoctorVisitCreateFragment));

        Fragment mine = openFromMenu(R.string.menu_doctor_visits);
        await(() -> texts(list(mine)).contains("Karim (MPO-7) (1)"));
        // Id 1 is the only visit this test creates.
        assertEquals(7, backend.resource("doctorVisit").get(1).getAsJsonObject("user").get("id").getAsLong());
    }

    @Test
    public void savesADoctorVisitOnTheDeviceAndResumesItFromTheSavedList() throws Exception {
        backend.resource("user").add(json("{'id':1,'name':'Rahim'}"));
        backend.resource("promotionType").add(json("{'promotionType':'SAMPLE'}"));
        backend.resource("promotionType").add(json("{'promotionType':'GIFT'}"));
        backend.resource("galraTo").add(json("{'name':'Regular'}"));
        backend.resource("galraTo").add(json("{'name':'Follow-up'}"));
        Fragment create = openFromMenu(R.string.menu_doctor_visit_create);
        await(() -> create.getView().<android.widget.Spinner>findViewById(R.id.spPromotionType).getCount() == 2
                && create.getView().<android.widget.Spinner>findViewById(R.id.spVisitType).getCount() == 2);
        create.getView().<android.widget.Spinner>findViewById(R.id.spPromotionType).setSelection(1);
        create.getView().<android.widget.Spinner>findViewById(R.id.spVisitType).setSelection(1);
        create.getView().<android.widget.EditText>findViewById(R.id.etDoctorId).setText("5");
        create.getView().<android.widget.EditText>findViewById(R.id.etRemarks).setText("Come back on Monday");
        // Save stores a draft on the device instead of sending it, and the check runs straight
        // after the click.
        create.getView().findViewById(R.id.btnSave).performClick();
        assertEquals(1, DalveNoApplication.getInstance().getDatabase().savedDoctorVisitDao().getAll().size());

        Fragment saved = openFromMenu(R.string.menu_saved_doctor_visits);
        assertTrue(saved instanceof SavedDoctorVisitListFragment);
        RecyclerView rows = saved.getView().findViewById(R.id.recyclerView);
        await(() -> rows.getChildCount() == 1);
        // A saved row's text begins with the doctor id followed by a newline.
        assertTrue(texts(rows).get(0).startsWith("5\n"));
        rows.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment resumed = shown();
        assertTrue(resumed instanceof DoctorVisitCreateFragment);
        // Resuming restores the remarks and doctor id, but the spinners are filled from the
        // backend again, so the test waits for them before submitting.
        assertEquals("Come back on Monday", resumed.getView().<android.widget.EditText>findViewById(R.id.etRemarks).getText().toString());
        assertEquals("5", resumed.getView().<android.widget.TextView>findViewById(R.id.tvDoctor).getText().toString());
        await(() -> resumed.getView().<android.widget.Spinner>findViewById(R.id.spPromotionType).getCount() == 2
                && resumed.getView().<android.widget.Spinner>findViewById(R.id.spVisitType).getCount() == 2);
        resumed.getView().findViewById(R.id.btnSubmit).performClick();
        await(() -> backend.resource("doctorVisit").find(new JsonObject()).size() == 1);
        // Both selections made before saving, GIFT and Follow-up at position 1, survive the round
        // trip.
        JsonObject detail = backend.resource("doctorVisit").find(new JsonObject()).get(0).getAsJsonArray("detailList").get(0).getAsJsonObject();
        assertEquals("GIFT", detail.get("promotionType").getAsString());
        assertEquals("Follow-up", detail.getAsJsonObject("galraTo").get("name").getAsString());
        // Submitting a resumed draft removes it from the device and returns to the saved list,
        // which is then empty.
        await(() -> DalveNoApplication.getInstance().getDatabase().savedDoctorVisitDao().getAll().isEmpty());
        await(() -> shown() instanceof SavedDoctorVisitListFragment);
        assertEquals(0, shown().getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void summarisesTodaysApprovedVisitsByDoctorProductAndBrand() throws Exception {
        String napa = "{'promotionType':'SAMPLE','brand':{'id':4,'name':'Napa'},'product':{'id':40,'name':'Napa 500'},'quantity':5}";
        String seclo = "{'promotionType':'SAMPLE','brand':{'id':9,'name':'Seclo'},'product':{'id':90,'name':'Seclo 20'},'quantity':2}";
        // Worked totals: the approved visits are Rahman twice and Sen once, and Das is pending so
        // left out. The doctor tab counts visits, 2 + 1 = 3. The product tab sums quantities: Napa
        // 500 is 5 + 5 = 10, Seclo 20 is 2 + 2 = 4, and the total is 14.0. The brand tab counts
        // visits per brand: Napa two, Seclo two (Rahman's first and Sen's), total 4.
        visit("{'id':1,'name':'Dr Rahman'}", KARIM, TODAY, true, "[" + napa + "," + seclo + "]");
        visit("{'id':1,'name':'Dr Rahman'}", KARIM, TODAY, true, "[" + napa + "]");
        visit("{'id':2,'name':'Dr Sen'}", KARIM, TODAY, true, "[" + seclo + "]");
        visit("{'id':3,'name':'Dr Das'}", KARIM, TODAY, null, "[" + napa + "]");
        Fragment screen = openFromMenu(R.string.menu_dcr_summary);
        assertTrue(screen instanceof DoctorVisitSummaryFragment);
        ViewPager pager = screen.getView().findViewById(R.id.viewPager);
        // Each row gives two texts, label and value, so six texts are two rows plus the total.
        await(() -> rowsOf(screen, DoctorSummaryFragment.class).size() == 6);
        assertEquals(List.of("Dr Rahman", "2", "Dr Sen", "1", "Total", "3"), rowsOf(screen, DoctorSummaryFragment.class));
        // rowsOf returns an empty list while a tab has no view, so each await keeps polling after
        // the page change.
        pager.setCurrentItem(1);
        await(() -> rowsOf(screen, ProductSummaryFragment.class).size() == 6);
        assertEquals(List.of("Napa 500", "10.0", "Seclo 20", "4.0", "Total", "14.0"), rowsOf(screen, ProductSummaryFragment.class));
        pager.setCurrentItem(2);
        await(() -> rowsOf(screen, ProductBrandSummaryFragment.class).size() == 6);
        assertEquals(List.of("Napa", "2", "Seclo", "2", "Total", "4"), rowsOf(screen, ProductBrandSummaryFragment.class));
    }

    /**
     * Returns the listContainer texts of the first child of the given tab class that has a view,
     * or an empty list when there is none, instead of failing.
     */
    private static List<String> rowsOf(Fragment screen, Class<? extends Fragment> tab) {
        for (Fragment child : screen.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(child) && child.getView() != null) {
                LinearLayout rows = child.getView().findViewById(R.id.listContainer);
                return texts(rows);
            }
        }
        return List.of();
    }
}
