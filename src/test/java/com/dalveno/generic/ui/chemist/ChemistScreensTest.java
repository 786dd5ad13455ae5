/*
 * Drives the home activity's chemist and sales-return screens against a local backend and checks
 * both what they show and what they store. Each test seeds records into the backend's named
 * resources, then moves through the navigation graph by menu entries, row clicks and menu actions.
 * It then polls the screen or the stored records until the expected state appears. shown() reads
 * the current destination afresh after each step, and the code idles the main looper after each
 * navigation before reading it. The sales-return tests share makeAReturnWithoutInvoice and
 * submitReturn, which fill the return form line by line and return the stored sales return.
 */
package com.dalveno.generic.ui.chemist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemsProvider;
import app.menu.RetrofitProvider;
import backend.Backend;
import viewmodel.ChemistLocationViewModel;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Set;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import app.menu.UserSession;
import com.dalveno.generic.ui.salesReturn.SalesReturnInvoiceSelectFragment;
import com.dalveno.generic.ui.salesReturn.SalesReturnListFragment;
import com.dalveno.generic.ui.salesReturn.SalesReturnManageFragment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Each test gets a fresh backend and a visible HomeActivity from setUp; tearDown stops the backend
 * and clears the url property.
 */
@RunWith(RobolectricTestRunner.class)
public class ChemistScreensTest {

    private Backend backend;
    /**
     * Every navigation, menu click and permission save goes through this activity.
     */
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        // Built only after the url property is set, so the property is already in place when the
        // activity starts.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    private long chemist(String json) {
        // Adds a chemist record and returns the id the backend gave it, which tests use to read
        // the record back. Gson's JsonParser parses leniently, so the single-quoted JSON needs no
        // quote replacement here.
        return backend.resource("chemist").add(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Polls up to 500 rounds of a 10 ms sleep and a main-looper run, then fails the test if the
     * condition still does not hold.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private Fragment shown() {
        // The navigation component marks the current destination as the nav host's primary
        // navigation fragment. That fragment changes with every navigation, so callers read it
        // anew each time.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void open(int destination) {
        // Fails first if the home menu has no item for the destination, so each screen opened here
        // is one the menu reaches.
        assertTrue(MenuItemsProvider.getMenuItems(activity).stream().anyMatch(item -> item.getActionId() == destination));
        activity.getNavController().navigate(destination);
        // Runs pending main-thread work so the navigation's fragment transaction completes before
        // shown() is read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsChemistsAndApprovesOneFromItsRow() throws Exception {
        // Both chemists are active and submitted, so both rows are listed. alpha keeps the id used
        // to check the approval afterwards.
        long alpha = chemist("{'name':'Alpha Pharmacy','code':'C-1','active':true,'submitted':true}");
        chemist("{'name':'Beta Pharmacy','code':'C-2','active':true,'submitted':true}");
        open(R.id.dest_chemist_list);
        RecyclerView list = shown().requireView().findViewById(R.id.rv_chemists);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out makes the RecyclerView bind its rows; before that, getChildAt
        // finds no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Alpha Pharmacy", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.findViewById(R.id.btnApprove).performClick();
        // The approval is sent to the backend, so the test waits until the stored record gains the
        // isApproved field before reading its value.
        await(() -> backend.resource("chemist").get(alpha).has("isApproved"));
        assertTrue(backend.resource("chemist").get(alpha).get("isApproved").getAsBoolean());
    }

    @Test
    public void aChemistOpensItsDetailsAndBalance() throws Exception {
        // The balance line is built from balance 1200 and creditLimit 5000, each shown with two
        // decimals.
        chemist("{'name':'Alpha Pharmacy','code':'C-1','address':'Road 5','active':true,'balance':1200,'creditLimit':5000}");
        open(R.id.dest_chemist_list);
        RecyclerView list = shown().requireView().findViewById(R.id.rv_chemists);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof ChemistDetailsFragment);
        TextView balance = shown().requireView().findViewById(R.id.tv_chemist_balance);
        TextView address = shown().requireView().findViewById(R.id.tv_chemist_address);
        // The details and the balance come in two replies, in either order.
        await(() -> balance.getText().length() > 0 && address.getText().length() > 0);
        assertEquals("Road 5", address.getText().toString());
        assertEquals("Balance: 1200.00 of 5000.00 credit", balance.getText().toString());
    }

    @Test
    public void aChemistsDetailsOpenItsSurveys() throws Exception {
        chemist("{'name':'Alpha Pharmacy','code':'C-1','active':true}");
        // Only the CHEMIST survey should reach the list and the EMPLOYEE one is left out, hence a
        // count of 1.
        backend.resource("survey").add(JsonParser.parseString("{'name':'Shop display','active':true,'surveyFor':'CHEMIST','validFrom':'2020-01-01','validTo':'2099-12-31'}").getAsJsonObject());
        backend.resource("survey").add(JsonParser.parseString("{'name':'Work environment','active':true,'surveyFor':'EMPLOYEE','validFrom':'2020-01-01','validTo':'2099-12-31'}").getAsJsonObject());
        open(R.id.dest_chemist_list);
        RecyclerView list = shown().requireView().findViewById(R.id.rv_chemists);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        shown().requireView().findViewById(R.id.btn_surveys).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(shown() instanceof com.dalveno.generic.ui.survey.SurveyListFragment);
        RecyclerView surveys = shown().requireView().findViewById(R.id.recyclerView);
        await(() -> surveys.getAdapter() != null && surveys.getAdapter().getItemCount() == 1);
        surveys.measure(0, 0);
        surveys.layout(0, 0, 1080, 1920);
        assertEquals("Shop display", ((TextView) surveys.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void recordsAChemistsPlaceWithAPhoto() throws Exception {
        long alpha = chemist("{'name':'Alpha Pharmacy','code':'C-1','active':true}");
        Bundle arguments = new Bundle();
        arguments.putLong("CHEMIST_ID", alpha);
        // Goes straight to the details screen, with the chemist's id as argument, instead of
        // through the list.
        activity.getNavController().navigate(R.id.dest_chemist_details, arguments);
        ShadowLooper.idleMainLooper();
        shown().requireView().findViewById(R.id.btn_update_location).performClick();
        ShadowLooper.idleMainLooper();
        Fragment screen = shown();
        assertTrue(screen instanceof UpdateChemistLocationFragment);
        // Submitting before any location is set must be refused with the validation toast.
        screen.requireView().findViewById(R.id.btnSubmit).performClick();
        assertEquals(activity.getString(R.string.user_attendance_location_validation), ShadowToast.getTextOfLatestToast());

        // The device's location fix, as the location client hands it over.
        ChemistLocationViewModel place = new ViewModelProvider(screen).get(ChemistLocationViewModel.class);
        place.setLatitude(23.79);
        place.setLongitude(90.41);
        ((EditText) screen.requireView().findViewById(R.id.etAddress)).setText("House 3, Road 5");
        // The camera writes its photo where the screen asked it to.
        screen.requireView().findViewById(R.id.btnPhoto).performClick();
        // The camera request the photo button started; Robolectric records it without running any
        // camera app.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        // cameraOutput resolves the file the intent asks the camera to write, and a 40 by 30 JPEG
        // is written to it.
        try (FileOutputStream out = new FileOutputStream(VisitsTestSupport.cameraOutput(activity, camera))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric delivers no result on its own, so the fragment's onActivityResult is called
        // directly with request code 901 and no data intent.
        screen.onActivityResult(901, Activity.RESULT_OK, null);
        screen.requireView().findViewById(R.id.btnSubmit).performClick();
        JsonObject saved = backend.resource("chemist").get(alpha);
        // The checks wait until the stored record has an imageId, then read the location, address
        // and file record.
        await(() -> saved.has("imageId"));
        assertEquals(23.79, saved.get("latitude").getAsDouble(), 0);
        assertEquals("House 3, Road 5", saved.get("address").getAsString());
        // The uploaded file's record must carry the key chemist-image.
        assertEquals("chemist-image", backend.resource("file").get(saved.get("imageId").getAsLong()).get("key").getAsString());
    }

    /** Taps the one chemist of the chemist list that the screen's add action opened. */
    private void pickTheChemist() throws Exception {
        // Lets the navigation to the chemist list finish before the screen is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof ChemistListFragment);
        RecyclerView list = shown().requireView().findViewById(R.id.rv_chemists);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // When the list is opened for picking, a row hides its approve button.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btnApprove).getVisibility());
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSalesReturnWithAnInvoiceIsStartedFromTheSalesReturnsByPickingAChemist() throws Exception {
        UserSession.savePermissions(activity, Set.of("DMS_UPDATE_RETURN_WITH_INVOICE"));
        backend.resource("user").add(JsonParser.parseString("{'id': 1, 'name': 'Rahim', 'code': 'MPO-1'}").getAsJsonObject());
        backend.resource("product").add(JsonParser.parseString("{'id': 5, 'name': 'Napa 500'}").getAsJsonObject());
        long lazz = chemist("{'name':'Lazz Pharma','code':'C-7','active':true}");
        // Today's date, in the yyyy-MM-dd form that the invoice records use.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        backend.resource("returnReason").add(JsonParser.parseString("{'reason': 'Expired', 'active': true}").getAsJsonObject());
        // Invoice 31 belongs to Lazz Pharma and has 4 units of Napa 500 available. Invoice 32 is
        // for chemist 99, so only one invoice row should appear once Lazz Pharma is picked.
        backend.resource("invoice").add(JsonParser.parseString("{'id': 31, 'chemistId': " + lazz + ", 'invoiceDate': '" + today + "',"
                + " 'items': [{'product': {'id': 5, 'name': 'Napa 500'}, 'totalAvailableQuantity': 4.0}]}").getAsJsonObject());
        backend.resource("invoice").add(JsonParser.parseString("{'id': 32, 'chemistId': 99, 'invoiceDate': '" + today + "'}").getAsJsonObject());
        open(R.id.dest_sales_return_list);
        // The list screen's menu action starts the with-invoice flow, which opens the chemist list
        // for picking first.
        shadowOf(activity).clickMenuItem(R.id.action_return_with_invoice);
        pickTheChemist();
        assertTrue(shown() instanceof SalesReturnInvoiceSelectFragment);
        View select = shown().requireView();
        // Opens the date dialog, whose positive button is then pressed with the date it shows.
        select.findViewById(R.id.tvDate).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the invoice search to come back with its single row, invoice 31.
        await(() -> ((ViewGroup) select.findViewById(R.id.llInvoices)).getChildCount() == 1);
        ((ViewGroup) select.findViewById(R.id.llInvoices)).getChildAt(0).findViewById(R.id.itemLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SalesReturnManageFragment);
        View form = shown().requireView();
        // The product and reason spinners are filled by separate replies, and both must have
        // adapters before submitReturn selects from them.
        await(() -> ((android.widget.Spinner) form.findViewById(R.id.spinnerProduct)).getAdapter() != null
                && ((android.widget.Spinner) form.findViewById(R.id.spinnerReason)).getAdapter() != null);
        JsonObject made = submitReturn(form, "2");
        // The stored return must point at invoice 31 and at Lazz Pharma's id, with quantity 2 on
        // its first line.
        assertEquals(31, made.get("invoiceId").getAsInt());
        assertEquals(lazz, made.get("chemistId").getAsLong());
        assertEquals(2, made.getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
    }

    @Test
    public void aSalesReturnWithoutAnInvoiceOffersTheProducts() throws Exception {
        // Three of Napa 500 on a single line. The stored return keeps the chemist and the product
        // as nested objects carrying their names.
        JsonObject made = makeAReturnWithoutInvoice("3");
        assertEquals("Lazz Pharma", made.getAsJsonObject("chemist").get("name").getAsString());
        JsonObject line = made.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals("Napa 500", line.getAsJsonObject("product").get("name").getAsString());
        assertEquals(3, line.get("qty").getAsInt());
    }

    /**
     * "Sales returns" from the home menu, "Return without invoice", the chemist Lazz Pharma, a line per
     * quantity given, as "quantity" or "quantity+bonus" (Napa 500 expired, then Seclo 20 damaged),
     * Submit; waits for the app to take the reply and returns the sales return stored.
     */
    private JsonObject makeAReturnWithoutInvoice(String... quantities) throws Exception {
        UserSession.savePermissions(activity, Set.of("DMS_UPDATE_RETURN_WITHOUT_INVOICE"));
        backend.resource("user").add(JsonParser.parseString("{'id': 1, 'name': 'Rahim', 'code': 'MPO-1'}").getAsJsonObject());
        chemist("{'name':'Lazz Pharma','code':'C-7','active':true}");
        // These trade prices set the line values: a line's value is its quantity times the trade
        // price, so 6 of Seclo 20 gives 49.2.
        backend.resource("product").add(JsonParser.parseString("{'name':'Napa 500','code':'P-1','tradePrice':1.5,'active':true}").getAsJsonObject());
        backend.resource("product").add(JsonParser.parseString("{'name':'Seclo 20','code':'P-2','tradePrice':8.2,'active':true}").getAsJsonObject());
        backend.resource("returnReason").add(JsonParser.parseString("{'reason': 'Expired', 'active': true}").getAsJsonObject());
        backend.resource("returnReason").add(JsonParser.parseString("{'reason': 'Damaged', 'active': true}").getAsJsonObject());
        open(R.id.dest_sales_return_list);
        shadowOf(activity).clickMenuItem(R.id.action_return_without_invoice);
        pickTheChemist();
        View form = shown().requireView();
        // Both products must be loaded before selecting by index, since submitReturn picks the
        // i-th product and reason for the i-th quantity.
        await(() -> ((android.widget.Spinner) form.findViewById(R.id.spinnerProduct)).getAdapter() != null
                && ((android.widget.Spinner) form.findViewById(R.id.spinnerProduct)).getAdapter().getCount() == 2
                && ((android.widget.Spinner) form.findViewById(R.id.spinnerReason)).getAdapter() != null);
        JsonObject made = submitReturn(form, quantities);
        // Waiting for the success toast shows that the app has handled the reply, not only that
        // the backend stored the return.
        await(() -> activity.getString(R.string.sales_return_submitted).equals(ShadowToast.getTextOfLatestToast()));
        return made;
    }

    @Test
    public void aSalesReturnMadeInTheAppIsListedWithItsChemistAndUserAndShowsItsProductsAndReasons() throws Exception {
        // Makes two lines: 2 of Napa 500 as Expired, and 6 of Seclo 20 with 2 bonus as Damaged.
        JsonObject made = makeAReturnWithoutInvoice("2", "6+2");
        JsonObject seclo = made.getAsJsonArray("products").get(1).getAsJsonObject();
        assertEquals(2, seclo.get("bonus").getAsInt());
        // 6 × 8.2 = 49.2, so the 2 bonus units add nothing to the line's value.
        assertEquals(49.2, seclo.get("itemValue").getAsDouble(), 0);
        open(R.id.dest_sales_return_list);
        RecyclerView list = shown().requireView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("Lazz Pharma", ((TextView) row.findViewById(R.id.tvChemist)).getText().toString());
        // The row shows user 1 as its name followed by its code in parentheses.
        assertEquals("Rahim (MPO-1)", ((TextView) row.findViewById(R.id.tvUser)).getText().toString());
        row.performClick();
        ShadowLooper.idleMainLooper();
        // The details screen adds one view per product line once its reply arrives.
        ViewGroup lines = shown().requireView().findViewById(R.id.llProducts);
        await(() -> lines.getChildCount() == 2);
        assertEquals("Napa 500 (P-1)", ((TextView) lines.getChildAt(0).findViewById(R.id.tvProduct)).getText().toString());
        // Each line reads "quantity + bonus, reason: value". Napa's line has no bonus, giving 2 +
        // 0, and its value is 2 × 1.5 = 3.0.
        assertEquals("2 + 0, Expired: 3.0", ((TextView) lines.getChildAt(0).findViewById(R.id.tvQuantity)).getText().toString());
        assertEquals("Seclo 20 (P-2)", ((TextView) lines.getChildAt(1).findViewById(R.id.tvProduct)).getText().toString());
        assertEquals("6 + 2, Damaged: 49.2", ((TextView) lines.getChildAt(1).findViewById(R.id.tvQuantity)).getText().toString());
    }

    @Test
    public void afterSubmittingASalesReturnTheSalesReturnsListShowsIt() throws Exception {
        makeAReturnWithoutInvoice("2");
        // After a submit, the app goes back to the sales returns list by itself.
        await(() -> shown() instanceof SalesReturnListFragment);
        RecyclerView list = shown().requireView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Adds a line for each quantity given, as "quantity" or "quantity+bonus" (the form's products and reasons in order, picked on the form), submits, and returns the sales return stored. */
    private JsonObject submitReturn(View form, String... quantities) throws Exception {
        // Line i takes reason i and product i, so there must be no more quantities than entries in
        // either spinner.
        for (int i = 0; i < quantities.length; i++) {
            ((android.widget.Spinner) form.findViewById(R.id.spinnerReason)).setSelection(i);
            ((android.widget.Spinner) form.findViewById(R.id.spinnerProduct)).setSelection(i);
            form.findViewById(R.id.btnAddItem).performClick();
            ShadowLooper.idleMainLooper();
            // The add button opens a dialog for quantity and bonus, and the latest dialog is that
            // one.
            androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            // The plus sign is escaped because split takes a regex. "6+2" gives quantity 6 and
            // bonus 2, while "2" leaves the bonus field untouched.
            String[] typed = quantities[i].split("\\+");
            ((EditText) dialog.findViewById(R.id.etItemQuantity)).setText(typed[0]);
            if (typed.length > 1) ((EditText) dialog.findViewById(R.id.etItemBonus)).setText(typed[1]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        form.findViewById(R.id.btnSubmit).performClick();
        // Exactly one stored return is awaited, so each test submits only one sales return before
        // reading it back.
        await(() -> backend.resource("salesReturn").find(new JsonObject()).size() == 1);
        return backend.resource("salesReturn").find(new JsonObject()).get(0);
    }
}
