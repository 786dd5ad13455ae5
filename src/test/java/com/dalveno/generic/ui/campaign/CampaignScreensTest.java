/*
 * Tests the two campaign screens against the backend that VisitsTestSupport provides, seeded with
 * three campaigns, one of them already expired. The screen opened from the menu must show only the
 * campaigns valid today, each with its dates and offer summary. The picker activity lists all
 * three and, for a tapped row, starts a details activity whose texts are checked. A third test
 * stops the backend first and checks that the failed call leaves an empty list and no message.
 */
package com.dalveno.generic.ui.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.VisitsTestSupport;
import com.dalveno.seliconPlus.robiSfaPlus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The campaign screens: a chemist's active campaigns from the home menu, and the campaign picker of the order screens with its details. */
@RunWith(RobolectricTestRunner.class)
public class CampaignScreensTest extends VisitsTestSupport {

    private static final String DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    /**
     * Seeds three campaigns. Napa 10+1 has a product, a quantity and a one-unit free offer. Seclo
     * 5% off has a percentage offer and a chemistIdList. Old winter offer is valid only in early
     * 2019, so it lies outside today's range.
     */
    private void seed() {
        backend.resource("campaign").add(json("{'name': 'Napa 10+1', 'active': true, 'validFrom': '2020-01-01', 'validTo': '2099-12-31',"
                + " 'startDate': '2020-01-01', 'endDate': '2099-12-31', 'description': 'One free with ten', 'product': {'id': 40, 'name': 'Napa 500'}, 'quantity': 10,"
                + " 'offerList': [{'product': {'id': 40, 'name': 'Napa 500'}, 'quantity': 1}], 'offerProductList': [{'product': {'id': 40, 'name': 'Napa 500'}, 'quantity': 1}]}"));
        backend.resource("campaign").add(json("{'name': 'Seclo 5% off', 'active': true, 'validFrom': '2020-01-01', 'validTo': '2099-12-31', 'chemistIdList': [9],"
                + " 'offerList': [{'amount': 5, 'isPercentage': true}]}"));
        backend.resource("campaign").add(json("{'name': 'Old winter offer', 'active': true, 'validFrom': '2019-01-01', 'validTo': '2019-02-01'}"));
    }

    @Test
    public void browsesTheCampaignsValidToday() throws Exception {
        seed();
        Fragment screen = openFromMenu(R.string.campaign_list_title);
        assertTrue(screen instanceof CampaignListFragment);
        RecyclerView list = screen.getView().findViewById(R.id.rvList);
        await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView binds no row views until it is measured and laid out, so texts would find
        // no rows without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Each row gives its name, "validFrom to validTo" and an offer summary. The summaries are
        // one unit of Napa 500 free, and the amount 5 with two decimals as 5.00%. Old winter offer
        // is absent.
        assertEquals(java.util.Arrays.asList("Napa 10+1", "2020-01-01 to 2099-12-31", "1 x Napa 500 free",
                "Seclo 5% off", "2020-01-01 to 2099-12-31", "5.00% off"), texts(list));
    }

    @Test
    public void picksACampaignAndSeesItsDetails() throws Exception {
        seed();
        Activity picker = Robolectric.buildActivity(CampaignListActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Unlike the screen opened from the menu, the picker lists all three campaigns, the
        // expired one included.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        // Robolectric only records the started intent, so the test builds the details activity
        // itself from that intent.
        Intent details = shadowOf(picker).getNextStartedActivity();
        assertEquals(CampaignDetailsActivity.class.getName(), details.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(CampaignDetailsActivity.class, details).setup().get();
        java.util.List<String> shown = texts(screen.findViewById(android.R.id.content));
        // Expects the labelled fields of Napa 10+1 (the first row), its quantity 10 shown as
        // 10.00, and the bare 1 of its offer lines. The full list of texts becomes the failure
        // message.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Napa 10+1", "Start date: 2020-01-01", "Description: One free with ten", "Product: Napa 500", "Quantity: 10.00", "1")));
    }

    @Test
    public void aFailedCallLeavesTheListEmptyWithoutADialog() throws Exception {
        // Stopping the backend before the screen opens makes the screen's call fail.
        backend.stop();
        Fragment screen = openFromMenu(R.string.campaign_list_title);
        RecyclerView list = screen.getView().findViewById(R.id.rvList);
        // There is no state change to poll for, so a fixed wait gives the failure time to come
        // back before the looper runs it.
        Thread.sleep(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        // lastMessage must still be null, so no message was shown for the failure.
        assertNull(lastMessage());
    }
}
