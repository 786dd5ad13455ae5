/*
 * Opens the visit screens from the app menu the way a user would, and checks what they show and
 * what they write back to the backend. The visit helper seeds a visit of the Routine type with a
 * chemist, an approval state and a creation time. Each test then waits for the list, detail or
 * edit views to fill before tapping on them. Every change is verified by reading the stored
 * backend record. The tall screen qualifier gives the RecyclerViews room to lay out every seeded
 * row, which the child count checks depend on.
 */
package com.dalveno.generic.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import visit.VisitFilterDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VisitScreensTest extends VisitsTestSupport {

    /**
     * The Routine type has two fields, one TEXT and one IMAGE, which is why the create and edit
     * forms are awaited until they hold exactly two inputs.
     */
    private static final String ROUTINE = "{'id':3,'name':'Routine','fieldList':[{'id':1,'name':'Shop size','dataType':'TEXT'},{'id':2,'name':'Shop photo','dataType':'IMAGE'}]}";

    /**
     * Every seeded visit belongs to user 7 and stores a value only for the text field; isApproved
     * is added separately so that a null argument is stored as a JSON null, the pending state.
     */
    private long visit(String chemist, Boolean approved, String createdAt) {
        JsonObject visit = json("{'visitType':" + ROUTINE + ",'chemist':" + chemist + ",'user':{'id':7,'name':'Karim'},'createdAt':'" + createdAt + "',"
                + "'fieldList':[{'field':{'id':1,'name':'Shop size','dataType':'TEXT'},'value':'Large'}]}");
        visit.addProperty("isApproved", approved);
        return backend.resource("visit").add(visit);
    }

    /**
     * Both list screens used here share the recyclerView id.
     */
    private static RecyclerView list(Fragment screen) {
        return screen.getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void listsOwnChemistVisitsOfTodayAndFiltersThemByStatus() throws Exception {
        // All three visits belong to user 7, and the default list keeps only today's, so the visit
        // dated years earlier is left out and two rows are expected.
        signInAs(7);
        visit("{'id':11,'name':'Lazz Pharma'}", true, TODAY);
        visit("{'id':12,'name':'Tamanna Drug'}", null, TODAY);
        visit("{'id':13,'name':'Old Pharma'}", true, "2020-01-01T10:00:00");
        Fragment screen = openFromMenu(R.string.menu_visits);
        assertTrue(screen instanceof VisitListFragment);
        await(() -> list(screen).getChildCount() == 2);
        String shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Routine: Lazz Pharma") && shown.contains("Routine: Tamanna Drug"));

        // The menu click adds the filter dialog to the list fragment's child manager under the tag
        // filter; status position 2 is, going by the assertions, the one that keeps only approved
        // visits.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        // Idling the main looper lets the menu click commit the dialog fragment before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        VisitFilterDialog filter = (VisitFilterDialog) screen.getChildFragmentManager().findFragmentByTag("filter");
        filter.getView().<Spinner>findViewById(R.id.spStatus).setSelection(2);
        ShadowLooper.idleMainLooper();
        filter.getView().findViewById(R.id.btnApply).performClick();
        await(() -> list(screen).getChildCount() == 1);
        shown = String.join("|", texts(list(screen)));
        assertTrue(shown, shown.contains("Lazz Pharma") && shown.contains("Approved"));
        assertFalse(shown, shown.contains("Tamanna"));
    }

    @Test
    public void opensAVisitFromTheListShowsItsFieldsAndApprovesIt() throws Exception {
        long id = visit("{'id':12,'name':'Tamanna Drug'}", null, TODAY);
        // The stored user is replaced with one that has a supervisor before the approval list
        // loads.
        backend.resource("visit").get(id).add("user", json("{'id':7,'name':'Karim','supervisor':{'id':1}}"));
        Fragment approvals = openFromMenu(R.string.menu_visit_approval);
        await(() -> list(approvals).getChildCount() == 1);
        list(approvals).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        assertTrue(details instanceof VisitDetailsFragment);
        LinearLayout fields = details.getView().findViewById(R.id.layoutFields);
        // The field rows arrive after the screen appears, so the value is awaited before the first
        // row is checked to be the field name.
        await(() -> texts(fields).contains("Large"));
        assertEquals("Shop size", texts(fields).get(0));

        details.getView().findViewById(R.id.btnApprove).performClick();
        // isApproved starts as a JSON null, so the wait ends once the approval has written a
        // boolean primitive.
        await(() -> backend.resource("visit").get(id).get("isApproved").isJsonPrimitive());
        assertTrue(backend.resource("visit").get(id).get("isApproved").getAsBoolean());
        await(() -> lastMessage() != null);
        assertEquals(activity.getString(R.string.approve_successful), lastMessage());
    }

    @Test
    public void aVisitsFileFieldShowsItsNameFileAndDescriptionAndOpensTheFileOnATapAndItsImageFieldItsName() throws Exception {
        long id = visit("{'id':12,'name':'Tamanna Drug'}", null, TODAY);
        backend.resource("visit").get(id).add("user", json("{'id':7,'name':'Karim','supervisor':{'id':1}}"));
        // Replaces the field list with an IMAGE field that has no value and a FILE field with a
        // path and a description; the wrapper object exists only so the json helper can parse the
        // array.
        backend.resource("visit").get(id).add("fieldList", json("{'l':[{'field':{'id':2,'name':'Shop photo','dataType':'IMAGE'}},"
                + "{'field':{'id':4,'name':'Trade licence','dataType':'FILE'},'value':'files/licence.pdf','fieldDescription':'Valid to 2030'}]}").get("l"));
        Fragment approvals = openFromMenu(R.string.menu_visit_approval);
        await(() -> list(approvals).getChildCount() == 1);
        list(approvals).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        LinearLayout fields = shown().getView().findViewById(R.id.layoutFields);
        await(() -> fields.getChildCount() == 2);
        // The image field shows only its name, while the file field shows its name, path and
        // description on three lines.
        assertEquals(java.util.Arrays.asList("Shop photo", "Trade licence\nfiles/licence.pdf\nValid to 2030"), texts(fields));

        fields.findViewById(R.id.fileView).performClick();
        android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        // The view intent's address is the backend URL with trailing slashes stripped, followed by
        // the file's relative path.
        assertEquals(backend.url().replaceAll("/+$", "") + "/files/licence.pdf", opened.getDataString());
    }

    @Test
    public void recordsAVisitForAPickedChemistThatChemistVisitsLists() throws Exception {
        // Creating a visit needs a user, the visit type and an active chemist, and the chemist
        // list is expected to show the single seeded chemist.
        backend.resource("user").add(json("{'id':1,'name':'Rahim'}"));
        backend.resource("visitType").add(json(ROUTINE));
        long lazz = backend.resource("chemist").add(json("{'name':'Lazz Pharma','code':'C-7','active':true}"));
        RecyclerView chemists = openFromMenu(R.string.menu_visit_create).getView().findViewById(R.id.rv_chemists);
        await(() -> chemists.getChildCount() == 1);
        chemists.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        LinearLayout inputs = shown().getView().findViewById(R.id.layoutFields);
        await(() -> inputs.getChildCount() == 2);
        // Saving with the inputs untouched still stores a visit; the screen leaving the manage
        // fragment shows the save has finished.
        shown().getView().findViewById(R.id.btnSave).performClick();
        await(() -> !(shown() instanceof VisitManageFragment));
        // The only stored visit must point to the id of the chemist that was tapped.
        assertEquals(lazz, backend.resource("visit").find(new JsonObject()).get(0).getAsJsonObject("chemist").get("id").getAsLong());
        Fragment visits = openFromMenu(R.string.menu_visits);
        await(() -> list(visits).getChildCount() == 1);
        assertTrue(String.join("|", texts(list(visits))).contains("Routine: Lazz Pharma"));
    }

    @Test
    public void editsAVisit() throws Exception {
        backend.resource("visitType").add(json(ROUTINE));
        long id = visit("{'id':11,'name':'Lazz Pharma'}", null, TODAY);
        signInAs(7);
        Fragment visits = openFromMenu(R.string.menu_visits);
        await(() -> list(visits).getChildCount() == 1);
        list(visits).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        shown().getView().findViewById(R.id.btnManage).performClick();
        ShadowLooper.idleMainLooper();
        Fragment edit = shown();
        assertTrue(edit instanceof VisitManageFragment);
        LinearLayout editInputs = edit.getView().findViewById(R.id.layoutFields);
        // The edit form is prefilled from the stored value, so the wait covers both the two inputs
        // and the first one holding the old value.
        await(() -> editInputs.getChildCount() == 2 && ((EditText) editInputs.getChildAt(0)).getText().toString().equals("Large"));
        ((EditText) editInputs.getChildAt(0)).setText("Small");
        edit.getView().findViewById(R.id.btnSave).performClick();
        // The edit updates the same record in place: the first field's value changes and the
        // resource still holds a single visit.
        await(() -> "Small".equals(backend.resource("visit").get(id).getAsJsonArray("fieldList").get(0).getAsJsonObject().get("value").getAsString()));
        assertEquals(1, backend.resource("visit").find(new JsonObject()).size());
    }
}
