/*
 * Calls the order services from the home activity against the backend. Adding a primary order or
 * submitting a FenroBex order reports success in a dialog rather than to the listener. The tests
 * wait for that message, can press OK on it, and then read the order back through a details call,
 * whose result does reach the listener. Missing orders show an error and give no listener result,
 * as does a failed add. A failed campaign listing instead reaches the listener as an ApiException.
 */
package app.primaryorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import app.fenrobex.FenroBexDetailsFetcher;
import app.fenrobex.FenroBexSubmitter;
import belvirel.AvailableCampaignFetcher;

import com.dalveno.generic.dto.AvailableOptionalSpecialCampaignDto;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The order services the return screen (a replacement order) and the order screens call, against
 * the backend stand-in: add a primary order, submit a secondary order, read either back, list the
 * special campaigns open to an order; and their error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderServicesTest extends VisitsTestSupport {

    /**
     * Responses handed to the listeners, read by index once the await on a non-empty list returns.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Replaces single quotes with double quotes before Gson parses, so the test JSON can be
     * written inside Java strings without escaping.
     */
    private static <T> T dto(String json, Class<T> type) {
        return new Gson().fromJson(json.replace('\'', '"'), type);
    }

    /** Presses OK on the success dialog, as the user does. */
    private static void confirm() {
        // Takes the most recently shown alert dialog; idling the main looper after the click lets
        // the work the click posts run.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void placesAPrimaryOrderAndReadsItBack() throws Exception {
        // Success is reported in a dialog, not to the listener. So the test waits for the message
        // and presses OK, then expects the activity to be finishing and the result list to still
        // be empty.
        new PrimaryOrderAdder(activity, results::add).addPrimaryOrder(dto("{'distributor': {'id': 2, 'name': 'City Traders'}, 'remarks': 'replacement',"
                + " 'primaryOrderDetailList': [{'product': {'id': 5, 'name': 'Napa 500'}, 'quantity': 4}]}", PrimaryOrderDTO.class));
        await(() -> "Submitted successfully.".equals(lastMessage()));
        confirm();
        assertTrue(activity.isFinishing());
        // The first stored primary order gets id 1, which is the id the details load below asks
        // for.
        JsonObject stored = backend.resource("primaryOrder").get(1);
        assertEquals("replacement", stored.get("remarks").getAsString());
        assertTrue(results.isEmpty());

        new PrimaryOrderDetailsLoader(activity, results::add).loadDetails(dto("{'id': 1}", PrimaryOrderDTO.class));
        await(() -> !results.isEmpty());
        // Unlike the adder, the details loader hands its result to the listener, marked with its
        // class tag.
        assertEquals(PrimaryOrderDetailsLoader.classTag, results.get(0).getRequestCode());
        PrimaryOrderDTO order = (PrimaryOrderDTO) results.get(0).getData();
        // Quantity is compared as a floating value with a delta of 0, so it must be exactly 4.
        assertEquals(4, order.getPrimaryOrderDetailList().get(0).getQuantity(), 0);
        assertEquals("City Traders", order.getDistributor().getName());
    }

    @Test
    public void submitsASecondaryOrderAndReadsItBack() throws Exception {
        new FenroBexSubmitter(activity, results::add).submitFenroBex(dto("{'customer': {'id': 9}, 'distributor': {'id': 2},"
                + " 'fenroBexDetailList': [{'product': {'id': 6, 'name': 'Seclo 20'}, 'quantity': 2}]}", FenroBexDTO.class));
        await(() -> "Submitted successfully.".equals(lastMessage()));
        // The submitted customer id 9 must be stored on the first fenroBex record.
        assertEquals(9, backend.resource("fenroBex").get(1).getAsJsonObject("customer").get("id").getAsLong());

        new FenroBexDetailsFetcher(activity, results::add).requestDetails(dto("{'id': 1}", FenroBexDTO.class));
        await(() -> !results.isEmpty());
        assertEquals(FenroBexDetailsFetcher.fenroBexTag, results.get(0).getRequestCode());
        assertEquals("Seclo 20", ((FenroBexDTO) results.get(0).getData()).getFenroBexDetailList().get(0).getProduct().getName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheOptionalSpecialCampaigns() throws Exception {
        // Of the two stored campaigns, only the one marked optional is expected back.
        backend.resource("specialCampaign").add(json("{'name': 'Eid bonus', 'isOptional': true}"));
        backend.resource("specialCampaign").add(json("{'name': 'Year end', 'isOptional': false}"));
        new AvailableCampaignFetcher(activity, results::add).loadAvailableCampaigns(2L, 1L);
        await(() -> !results.isEmpty());
        List<AvailableOptionalSpecialCampaignDto> campaigns = (List<AvailableOptionalSpecialCampaignDto>) results.get(0).getData();
        assertEquals(1, campaigns.size());
        assertEquals("Eid bonus", campaigns.get(0).getName());
    }

    @Test
    public void anOrderTheServerDoesNotHoldIsAnErrorAndNoResult() throws Exception {
        // Orders 77 and 78 are absent. Each lookup shows its own message and neither delivers a
        // listener result.
        new PrimaryOrderDetailsLoader(activity, results::add).loadDetails(dto("{'id': 77}", PrimaryOrderDTO.class));
        await(() -> "No record with id 77".equals(lastMessage()));
        new FenroBexDetailsFetcher(activity, results::add).requestDetails(dto("{'id': 78}", FenroBexDTO.class));
        await(() -> "No record with id 78".equals(lastMessage()));
        assertTrue(results.isEmpty());
    }

    @Test
    public void aFailedCallShowsItsErrorOrReachesTheListenerAsAnApiException() throws Exception {
        backend.stop();
        new PrimaryOrderAdder(activity, results::add).addPrimaryOrder(new PrimaryOrderDTO());
        // Waits for a message that is neither null nor the text "null". The failed add shows that
        // dialog and gives the listener nothing, while the failed campaign listing arrives at the
        // listener as an ApiException.
        await(() -> lastMessage() != null && !"null".equals(lastMessage()));
        assertTrue(results.isEmpty());
        new AvailableCampaignFetcher(activity, results::add).loadAvailableCampaigns(2L, 1L);
        await(() -> !results.isEmpty());
        assertTrue(results.get(0).getData() instanceof ApiException);
    }
}
