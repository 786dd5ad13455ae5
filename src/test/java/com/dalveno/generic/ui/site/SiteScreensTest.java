/*
 * Drives the site screens of HomeActivity against a Backend started for each test, with the server
 * address handed to the app through a system property. Tests reach the site list through the
 * navigation controller, then open a site's details, update its location and photo, or add a site,
 * and check what the backend stored. Private helpers seed sites, poll with a bounded wait, return
 * the fragment currently shown in the nav host, and search views by text. setUp and tearDown must
 * pair so the property and the server do not carry into later tests.
 */
package com.dalveno.generic.ui.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.MenuItemsProvider;
import app.menu.RetrofitProvider;
import backend.Backend;
import site.SiteSharedViewModel;
import site.SiteUpdateViewModel;
import databinding.SiteAddFragmentBinding;
import model.ImageItem;
import viewmodel.SiteAddViewModel;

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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SiteScreensTest {

    /**
     * Holds the server the app talks to during one test, and is queried by id afterwards to check
     * saved records.
     */
    private Backend backend;
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend is created first so its URL can be set as the property before the activity
        // is built and makes any network calls.
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        // visible() attaches the activity's window, so views can be laid out and clicked.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
    }

    @After
    public void tearDown() {
        // Stops the server and clears the property so the next test starts with neither.
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    private void site(String json) {
        backend.resource("site").add(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Polls up to 500 rounds with a 10 ms sleep, about 5 seconds, idling the main looper each
     * round so results posted back from background calls are delivered. The final assertTrue fails
     * the test if the condition never held.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private Fragment shown() {
        // The nav host's primary navigation fragment is the current destination. Because it is
        // looked up on every call, callers see the new screen after each navigation.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.my_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private RecyclerView openSiteList() throws InterruptedException {
        // Confirms the home menu offers the site list before navigating to it directly.
        assertTrue(MenuItemsProvider.getMenuItems(activity).stream().anyMatch(item -> item.getActionId() == R.id.dest_site_list));
        activity.getNavController().navigate(R.id.dest_site_list);
        ShadowLooper.idleMainLooper();
        RecyclerView list = shown().requireView().findViewById(R.id.rvSites);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Once rows exist, measure and layout at 1080x1920 attach the row views, so callers can
        // use getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsTheApprovedActiveSites() throws Exception {
        site("{'name':'Clinic corner','code':'S-1','active':true,'isApproved':true}");
        // A site with no isApproved flag and an inactive site are both left out, so the list holds
        // one row.
        site("{'name':'New kiosk','code':'S-2','active':true}");
        site("{'name':'Closed shop','code':'S-3','active':false,'isApproved':true}");
        RecyclerView list = openSiteList();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Clinic corner", ((TextView) list.getChildAt(0).findViewById(R.id.tv_site_name)).getText().toString());
    }

    @Test
    public void aSiteOpensItsDetails() throws Exception {
        site("{'name':'Clinic corner','code':'S-1','address':'Lake Road','active':true,'isApproved':true,'latitude':23.7,'longitude':90.4}");
        openSiteList().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SiteDetailsFragment);
        TextView name = shown().requireView().findViewById(R.id.tvSiteName);
        await(() -> name.getText().length() > 0);
        assertEquals("Clinic corner", name.getText().toString());
        assertEquals("Lake Road", ((TextView) shown().requireView().findViewById(R.id.tvSiteAddress)).getText().toString());
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string, or null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void updatesASitesLocationAndPhotoFromItsDetails() throws Exception {
        site("{'name':'Clinic corner','code':'S-1','active':true,'isApproved':true}");
        openSiteList().getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        await(() -> withText(shown().requireView(), activity.getString(R.string.site_update_location)) != null);
        View entry = withText(shown().requireView(), activity.getString(R.string.site_update_location));
        while (!entry.isClickable()) entry = (View) entry.getParent();
        // The label may not take clicks itself, so the loop above climbs parents until it reaches
        // a clickable view.
        entry.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SiteUpdateLocationFragment);

        // The device's location fix and the photo taken, as the location client and the camera hand them over.
        SiteUpdateViewModel taken = new ViewModelProvider(shown()).get(SiteUpdateViewModel.class);
        // ViewModelProvider scoped to the shown fragment returns that fragment's own instance, so
        // these values are the ones its submit uses.
        taken.setLatitude(23.81);
        taken.setLongitude(90.41);
        taken.setImage("cGhvdG8=");
        shown().requireView().findViewById(R.id.btnSubmit).performClick();
        // SiteSharedViewModel is scoped to the activity and outlives the update screen. Its
        // siteUpdated value turning true marks the save as finished.
        LiveData<Boolean> siteUpdated = new ViewModelProvider(activity).get(SiteSharedViewModel.class).getSiteUpdated();
        await(() -> siteUpdated.getValue());
        // The only seeded site has id 1, so the update must land on that record.
        JsonObject saved = backend.resource("site").get(1);
        assertEquals(23.81, saved.get("latitude").getAsDouble(), 0);
        assertEquals("cGhvdG8=", saved.get("image").getAsString());
    }

    private static void pick(Spinner spinner, int position) {
        // Setting the selection alone is not enough: the layout pass and the looper idle let the
        // spinner deliver its selection callback.
        spinner.setSelection(position);
        spinner.layout(0, 0, 300, 50);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void addsASiteFromTheSiteList() throws Exception {
        // Turns on real spinner selection for this test only, and the property is cleared at the
        // end.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        site("{'name':'Clinic corner','code':'S-1','active':true,'isApproved':true}");
        backend.resource("siteType").add(JsonParser.parseString("{'name':'Clinic','active':true}").getAsJsonObject());
        backend.resource("siteType").add(JsonParser.parseString("{'name':'Hospital','active':true}").getAsJsonObject());
        backend.resource("ownerType").add(JsonParser.parseString("{'name':'Doctor','active':true}").getAsJsonObject());
        backend.resource("market").add(JsonParser.parseString("{'name':'Dhanmondi','code':'M-1','active':true}").getAsJsonObject());
        openSiteList();
        shown().onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        ShadowLooper.idleMainLooper();
        assertTrue(shown() instanceof SiteAddFragment);
        SiteAddFragmentBinding form = DataBindingUtil.getBinding(shown().requireView());
        Spinner market = shown().requireView().findViewById(R.id.spinner_market);
        // Each spinner holds one entry more than its seeded records: 2 site types give 3, 1 owner
        // type gives 2 and 1 market gives 2. Position 0 is not a record, so the picks below use
        // positions 2, 1 and 1.
        await(() -> form.siteTypeLayout.spinner.getCount() == 3 && form.ownerTypeLayout.spinner.getCount() == 2 && market.getCount() == 2);
        form.submitButton.performClick();
        // Submitting the empty form is expected to raise the name warning toast instead of saving.
        assertEquals(activity.getString(R.string.name_select_warning), ShadowToast.getTextOfLatestToast());

        form.nameInput.setText("Green pharmacy");
        form.addressInput.setText("Road 7");
        form.mobileLayout.editText.setText("01711000002");
        pick(form.siteTypeLayout.spinner, 2);
        pick(form.ownerTypeLayout.spinner, 1);
        form.ownerNameInput.setText("Dr. Karim");
        form.ownerMobileLayout.editText.setText("01711000003");
        form.ownerEmailLayout.editText.setText("karim@example.com");
        pick(market, 1);
        // The photo the camera hands over and the fix the location client hands over.
        SiteAddViewModel taken = new ViewModelProvider(shown()).get(SiteAddViewModel.class);
        ImageItem photo = new ImageItem();
        photo.setBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // A 4x4 bitmap is enough to produce a non-empty image string in the saved record.
        taken.setImage(photo);
        taken.setLatitude(23.75);
        taken.setLongitude(90.38);
        form.submitButton.performClick();
        String done = activity.getString(R.string.submit_successful);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && done.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The seeded site holds id 1, so the added site is read as id 2.
        JsonObject added = backend.resource("site").get(2);
        assertEquals("Green pharmacy", added.get("name").getAsString());
        assertEquals("Hospital", added.getAsJsonObject("siteType").get("name").getAsString());
        assertEquals("Doctor", added.getAsJsonObject("ownerType").get("name").getAsString());
        // The picked market is stored inside the first entry of siteMarketList rather than as a
        // plain field.
        assertEquals("Dhanmondi", added.getAsJsonArray("siteMarketList").get(0).getAsJsonObject().getAsJsonObject("market").get("name").getAsString());
        assertTrue(added.get("image").getAsString().length() > 0);
        assertEquals(23.75, added.get("latitude").getAsDouble(), 0);
        assertEquals(90.38, added.get("longitude").getAsDouble(), 0);
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }
}
