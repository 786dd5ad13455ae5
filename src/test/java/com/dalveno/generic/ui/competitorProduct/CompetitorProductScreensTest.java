/*
 * Drives the competitor product list and add screens inside a Robolectric home activity whose
 * network calls go to a local Backend created for each test. Each test seeds Backend resources,
 * opens a screen by its navigation id and acts through its views and picker dialogs. It then
 * checks what the screen shows, what reached the Backend and, when a product is added, what the
 * local database kept. setUp points the server URL property at the Backend and grants the create
 * permission before any screen opens, and tearDown stops the server and clears the JVM-wide
 * property.
 */
package com.dalveno.generic.ui.competitorProduct;

import static com.dalveno.generic.ui.stock.StockScreensTest.await;
import static com.dalveno.generic.ui.stock.StockScreensTest.json;
import static com.dalveno.generic.ui.stock.StockScreensTest.open;
import static com.dalveno.generic.ui.stock.StockScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.RetrofitProvider;
import backend.Backend;

import competitor.product.CompetitorProductManageViewModel;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Set;

import database.LocalDatabase;
import entity.CompetitorProduct;

/** The competitor product screens as the user opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CompetitorProductScreensTest {

    /**
     * Created in each setUp and stopped in tearDown, so records seeded in one test never reach
     * another.
     */
    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        // System properties are JVM-wide, so this is set before the activity is built and cleared
        // in tearDown; a leftover value would send later tests' calls to a stopped server.
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // commit() writes the session synchronously, so the permission is stored before the test
        // continues; apply() would write it in the background.
        activity.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putStringSet("permissions", Set.of("CREATE_COMPETITOR_PRODUCT")).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    @Test
    public void listsTheCompetitorProductsDownloadedFromTheServer() throws Exception {
        // Two products are seeded and the second has active false; the test expects only the first
        // to be listed, with its brand name and its trade price 5.5 shown as 5.50.
        backend.resource("competitorProduct").add(json("{\"name\": \"Losectil 20\", \"tradePrice\": 5.5, \"competitorBrand\": {\"id\": 4, \"name\": \"Losectil\"}, \"active\": true}"));
        backend.resource("competitorProduct").add(json("{\"name\": \"Old tablet\", \"tradePrice\": 1, \"active\": false}"));
        Fragment screen = open(activity, R.id.dest_competitor_product_list);
        RecyclerView list = screen.getView().findViewById(R.id.recyclerView);
        // Rows arrive only after the download, so the adapter count is polled; RecyclerView
        // creates child views only in a layout pass, hence the measure and layout before the texts
        // are read.
        await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(List.of("Losectil 20", "Losectil, trade price 5.50"), texts(list));
    }

    @Test
    public void addsACompetitorProductOfThePickedCompetitorAndBrand() throws Exception {
        // One competitor with id 3 and two brands, of which only brand 9 belongs to competitor 3,
        // so the brand dialog is expected to list just that one.
        backend.resource("competitor").add(json("{\"id\": 3, \"name\": \"Acme Pharma\", \"code\": \"ACME\", \"active\": true}"));
        backend.resource("competitorBrand").add(json("{\"id\": 9, \"name\": \"Acmezole\", \"competitor\": {\"id\": 3}, \"active\": true}"));
        backend.resource("competitorBrand").add(json("{\"id\": 10, \"name\": \"Other brand\", \"competitor\": {\"id\": 4}, \"active\": true}"));
        Fragment screen = open(activity, R.id.dest_competitor_product_manage);
        ((EditText) screen.getView().findViewById(R.id.nameInput)).setText("Acmezole 20");
        ((EditText) screen.getView().findViewById(R.id.tradePriceInput)).setText("7.25");

        // A ViewModelProvider with the screen as owner returns the screen's own view model, which
        // lets the test wait on the data it loads.
        CompetitorProductManageViewModel form = new ViewModelProvider(screen).get(CompetitorProductManageViewModel.class);
        // Waits for the competitor options so the picker opened next has rows to show.
        await(() -> form.getOptions().getValue() != null);
        screen.getView().findViewById(R.id.brandPickerButton).performClick();
        AlertDialog competitors = shownDialog(screen);
        RecyclerView options = findRecycler(competitors.getWindow().getDecorView());
        // The layout pass runs inside the poll because the dialog's rows can appear only after its
        // adapter fills; one row matches the single seeded competitor.
        await(() -> { options.measure(0, 0); options.layout(0, 0, 1000, 1000); return options.getChildCount() == 1; });
        options.getChildAt(0).performClick();
        competitors.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's positive action so the screen shows the picked competitor
        // before its texts are read.
        ShadowLooper.idleMainLooper();
        assertTrue(texts(screen.getView()).contains("Acme Pharma"));

        await(() -> form.getBrands().getValue() != null);
        screen.getView().findViewById(R.id.competitorPickerButton).performClick();
        ShadowLooper.idleMainLooper();
        // This picker is a platform AlertDialog under the same tag, so it is looked up directly
        // instead of through shownDialog, which casts to the androidx class.
        android.app.AlertDialog brands = (android.app.AlertDialog) ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("company_name")).getDialog();
        assertEquals(1, brands.getListView().getAdapter().getCount());
        brands.getListView().performItemClick(null, 0, 0);
        brands.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(screen.getView()).contains("Acmezole"));

        screen.getView().findViewById(R.id.submitButton).performClick();
        // The success message appears only after the server call returns, so it is polled.
        await(() -> "Competitor product added".equals(message()));
        // Id 1 is the first record the Backend stored under competitorProduct.
        JsonObject saved = backend.resource("competitorProduct").get(1);
        assertEquals("Acmezole 20", saved.get("name").getAsString());
        assertEquals(7.25, saved.get("tradePrice").getAsDouble(), 0);
        assertEquals("Acme Pharma", saved.getAsJsonObject("competitor").get("name").getAsString());
        assertEquals(9, saved.getAsJsonObject("competitorBrand").get("id").getAsLong());
        // The added product is also expected in the local database, with its brand name stored
        // alongside it.
        CompetitorProduct kept = LocalDatabase.getInstance(activity).getCompetitorProducts().get(0);
        assertEquals("Acmezole 20", kept.getName());
        assertEquals("Acmezole", kept.getBrandName());
    }

    @Test
    public void refusesAProductWithoutTradePrice() {
        Fragment screen = open(activity, R.id.dest_competitor_product_manage);
        ((EditText) screen.getView().findViewById(R.id.nameInput)).setText("Acmezole 20");
        screen.getView().findViewById(R.id.submitButton).performClick();
        // Validation fails before any call is made, so the message is read at once without
        // waiting.
        assertEquals("Enter the trade price", message());
        assertEquals(0, backend.resource("competitorProduct").find(new JsonObject()).size());
    }

    /**
     * Returns the message of the latest platform alert dialog, or null when there is no dialog or
     * no message view, so await keeps polling until one appears.
     */
    private static String message() {
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView view = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Idles the main looper first so the pending fragment transaction that shows the dialog has
     * run; before it, findFragmentByTag can return null.
     */
    private static AlertDialog shownDialog(Fragment screen) {
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ((DialogFragment) screen.getChildFragmentManager().findFragmentByTag("company_name")).getDialog();
    }

    /**
     * Depth-first search that returns the first RecyclerView under view, or null when there is
     * none.
     */
    private static RecyclerView findRecycler(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
