/*
 * Runs the Rx survey screens inside the shared activity of VisitsTestSupport, seeding rxSurvey,
 * product and rxSurveyType records in the backend. Screens are opened from the menu or by
 * navigation. The tests cover the list and its status filter, and approving a survey and editing
 * its product lines through the details and edit screens. They also follow camera photos becoming
 * locally saved drafts, and a draft being submitted as a new survey and then removed. After each
 * navigation the current screen comes from shown(). The main looper is drained after clicks so
 * fragment transactions and dialogs take effect before the next lookup.
 */
package com.dalveno.generic.ui.quavoLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.generic.ui.camerax.CameraXActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;

import model.CameraXData;
import model.CameraXImage;

/** The Rx survey screens as a user runs them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RxSurveyScreensTest extends VisitsTestSupport {

    /** Lets the dialogs the test closed finish leaving their windows before the activity goes. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * A pending survey (isApproved null) dated TODAY for doctor D-1, with one line of 2 units of
     * product 40. Each json(SURVEY) call yields a separate copy, so changing one leaves the others
     * as written.
     */
    private static final String SURVEY = "{'doctor': {'id': 1, 'name': 'Dr Rahman', 'code': 'D-1'}, 'user': {'id': 7, 'name': 'Karim'},"
            + " 'createdAt': '" + TODAY + "', 'isApproved': null,"
            + " 'detailList': [{'id': 5, 'product': {'id': 40, 'name': 'Napa 500'}, 'count': 2, 'serial': 1}]}";

    /**
     * Measure spec 0 is UNSPECIFIED with size 0. Laying out at 1000x4000 then makes the
     * RecyclerView bind its rows, so findViewHolderForAdapterPosition and text walks can see them.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void theListShowsSurveysAndItsFilterKeepsThePendingOnes() throws Exception {
        backend.resource("rxSurvey").add(json(SURVEY));
        JsonObject approved = json(SURVEY);
        approved.addProperty("isApproved", true);
        // The approved copy gets a different doctor so the row left after filtering can be told
        // apart.
        approved.add("doctor", json("{'id': 2, 'name': 'Dr Alam', 'code': 'D-2'}"));
        backend.resource("rxSurvey").add(approved);

        Fragment screen = openFromMenu(R.string.rx_survey_menu_title);
        RecyclerView rows = screen.requireView().findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 2);

        // The filter item goes straight to onOptionsItemSelected as a RoboMenuItem, and the dialog
        // it opens is found by the tag "filter".
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_filter));
        ShadowLooper.idleMainLooper();
        DialogFragment filter = (DialogFragment) screen.getChildFragmentManager().findFragmentByTag("filter");
        ((Spinner) filter.requireView().findViewById(R.id.statusSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        // Status index 1 is selected in the spinner before apply. The list must then shrink from 2
        // rows to 1.
        filter.requireView().findViewById(R.id.applyButton).performClick();
        await(() -> rows.getAdapter().getItemCount() == 1);
        // If the first row does not start with the pending survey's doctor, the failure message
        // lists every row's text.
        assertTrue(texts(laidOut(rows)).toString(), texts(rows).get(0).startsWith("Dr Rahman"));
    }

    @Test
    public void aSurveyIsApprovedAndItsProductLinesEdited() throws Exception {
        // add returns the new survey's id, which the details destination receives as the ID
        // argument.
        long id = backend.resource("rxSurvey").add(json(SURVEY));
        backend.resource("product").add(json("{'id': 41, 'name': 'Ace 250', 'code': 'A-250', 'active': true}"));
        Bundle args = new Bundle();
        args.putLong("ID", id);
        activity.getNavController().navigate(R.id.dest_rx_survey_details, args);
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        await(() -> texts(details.requireView()).toString().contains("Napa 500: 2"));

        details.requireView().findViewById(R.id.rx_survey_approve_button).performClick();
        // isApproved starts as JSON null, so the wait checks isJsonNull first: getAsBoolean on a
        // JsonNull would throw.
        await(() -> !backend.resource("rxSurvey").get(id).get("isApproved").isJsonNull());
        assertTrue(backend.resource("rxSurvey").get(id).get("isApproved").getAsBoolean());

        details.requireView().findViewById(R.id.rx_survey_edit_button).performClick();
        ShadowLooper.idleMainLooper();
        Fragment edit = shown();
        // The picker lists the one active product seeded here. A quantity of 3 plus done adds a
        // line, and saving sends two lines with the original first.
        edit.requireView().findViewById(R.id.addProductButton).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) edit.getChildFragmentManager().findFragmentByTag("product");
        RecyclerView products = picker.requireView().findViewById(R.id.product_picker_list);
        await(() -> products.getAdapter().getItemCount() == 1);
        ((EditText) laidOut(products).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quantityInput)).setText("3");
        picker.requireView().findViewById(R.id.product_picker_done_button).performClick();
        ShadowLooper.idleMainLooper();
        edit.requireView().findViewById(R.id.saveButton).performClick();
        awaitAnswered(() -> backend.resource("rxSurvey").get(id).getAsJsonArray("detailList").size() == 2);

        JsonArray lines = backend.resource("rxSurvey").get(id).getAsJsonArray("detailList");
        assertEquals("Napa 500", lines.get(0).getAsJsonObject().getAsJsonObject("product").get("name").getAsString());
        assertEquals(3, lines.get(1).getAsJsonObject().get("count").getAsInt());

        // Reopened from the menu, the list still has exactly one survey, so the edit updated it
        // rather than adding another.
        RecyclerView surveys = openFromMenu(R.string.rx_survey_menu_title).requireView().findViewById(R.id.recyclerView);
        awaitAnswered(() -> surveys.getAdapter().getItemCount() > 0);
        assertEquals(1, surveys.getAdapter().getItemCount());
    }

    @Test
    public void theEditScreenShowsARowPerProductLineAndSavesAChangedCount() throws Exception {
        JsonObject survey = json(SURVEY);
        // A second line, id 6 with count 4, gives the edit screen two rows.
        survey.getAsJsonArray("detailList").add(json("{'id': 6, 'product': {'id': 41, 'name': 'Ace 250'}, 'count': 4, 'serial': 2}"));
        long id = backend.resource("rxSurvey").add(survey);
        Fragment screen = openFromMenu(R.string.rx_survey_menu_title);
        RecyclerView surveys = screen.requireView().findViewById(R.id.recyclerView);
        await(() -> surveys.getAdapter().getItemCount() == 1);
        laidOut(surveys).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment details = shown();
        await(() -> texts(details.requireView()).toString().contains("Ace 250: 4"));
        details.requireView().findViewById(R.id.rx_survey_edit_button).performClick();
        ShadowLooper.idleMainLooper();

        // Each product line becomes one child of productContainer, in detail order, with its count
        // prefilled.
        android.view.ViewGroup rows = shown().requireView().findViewById(R.id.productContainer);
        assertEquals(2, rows.getChildCount());
        EditText second = rows.getChildAt(1).findViewById(R.id.quantityInput);
        assertEquals("2", ((EditText) rows.getChildAt(0).findViewById(R.id.quantityInput)).getText().toString());
        assertEquals("4", second.getText().toString());
        second.setText("7");
        shown().requireView().findViewById(R.id.saveButton).performClick();
        await(() -> backend.resource("rxSurvey").get(id).getAsJsonArray("detailList").get(1).getAsJsonObject().get("count").getAsInt() == 7);
        // The changed line keeps id 6, so its count was updated in place rather than sent as a new
        // line.
        assertEquals(6, backend.resource("rxSurvey").get(id).getAsJsonArray("detailList").get(1).getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void photosBecomeDraftsAndADraftIsSubmittedAsANewSurvey() throws Exception {
        backend.resource("rxSurveyType").add(json("{'name': 'Brand switch'}"));
        backend.resource("product").add(json("{'id': 41, 'name': 'Ace 250', 'code': 'A-250', 'active': true}"));
        Fragment manage = openFromMenu(R.string.rx_survey_manage);
        manage.requireView().findViewById(R.id.rx_survey_photo_button).performClick();
        // The photo button starts CameraXActivity for a result. The test answers by calling the
        // manage fragment's onActivityResult with a CameraXData holding one image whose copy path
        // is a real temp file.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraXActivity.class.getName(), started.getComponent().getClassName());
        CameraXImage image = new CameraXImage();
        image.setCopyImagePath(File.createTempFile("survey", ".jpg").getPath());
        CameraXData data = new CameraXData();
        data.setImageList(Collections.singletonList(image));
        manage.onActivityResult(106, Activity.RESULT_OK, new Intent().putExtra("CAMERAX_DATA", data));
        ShadowLooper.idleMainLooper();

        // The result leads to the saved-drafts screen, which lists one draft.
        Fragment saved = shown();
        RecyclerView drafts = laidOut(saved.requireView().findViewById(R.id.savedList));
        assertEquals(1, drafts.getAdapter().getItemCount());
        drafts.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment form = shown();
        // Waiting for the type spinner's adapter makes sure the survey types have arrived before
        // products are picked.
        await(() -> ((Spinner) form.requireView().findViewById(R.id.rx_survey_type_spinner)).getAdapter() != null);
        form.requireView().findViewById(R.id.rx_survey_products_button).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment picker = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("product");
        RecyclerView products = picker.requireView().findViewById(R.id.product_picker_list);
        await(() -> products.getAdapter().getItemCount() == 1);
        ((EditText) laidOut(products).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quantityInput)).setText("4");
        picker.requireView().findViewById(R.id.product_picker_done_button).performClick();
        ShadowLooper.idleMainLooper();
        form.requireView().findViewById(R.id.rx_survey_submit_button).performClick();
        // find with an empty query matches any record, so this waits for the first survey to
        // arrive.
        await(() -> !backend.resource("rxSurvey").find(new JsonObject()).isEmpty());

        JsonObject sent = backend.resource("rxSurvey").find(new JsonObject()).get(0);
        // The sent survey carries the seeded type under quavoLorType and the count of 4 picked
        // above.
        assertEquals("Brand switch", sent.getAsJsonObject("quavoLorType").get("name").getAsString());
        assertEquals(4, sent.getAsJsonArray("detailList").get(0).getAsJsonObject().get("count").getAsInt());
        // After the submit, the draft is deleted from the application's local database, and the
        // screen returns to an empty saved-drafts list.
        await(() -> ((com.dalveno.generic.DalveNoApplication) activity.getApplication()).getDatabase().rxSurveyDraftDao().getAll().isEmpty());
        await(() -> shown() instanceof QuavoLorSavedListFragment);
        assertEquals(0, ((RecyclerView) shown().requireView().findViewById(R.id.savedList)).getAdapter().getItemCount());
    }
}
