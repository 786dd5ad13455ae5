/*
 * Launches StockListActivity directly with an intent that names the stock type, select-only mode
 * and distributor 2, then checks the list it loads from the test backend. The seeded records cover
 * two distributors and both stock kinds, so each test confirms that only distributor 2's entries
 * of the requested kind appear. The await and json helpers come from StockScreensTest.
 */
package com.dalveno.generic.ui.stock;

import static com.dalveno.generic.ui.stock.StockScreensTest.await;
import static com.dalveno.generic.ui.stock.StockScreensTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.menu.RetrofitProvider;
import backend.Backend;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A distributor's stock screen, as the distributor's screens open it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockListActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        // Distributor 2 has two stock rows and one return row. The row for distributor 3 should
        // never be listed.
        backend.resource("distributorStock").add(json("{\"distributor\": {\"id\": 2}, \"product\": {\"id\": 5, \"name\": \"Napa 500\"}, \"quantity\": 40}"));
        backend.resource("distributorStock").add(json("{\"distributor\": {\"id\": 2}, \"product\": {\"id\": 6, \"name\": \"Seclo 20\"}, \"quantity\": 12}"));
        backend.resource("distributorStock").add(json("{\"distributor\": {\"id\": 3}, \"product\": {\"id\": 7, \"name\": \"Maxpro 20\"}, \"quantity\": 8}"));
        backend.resource("returnStock").add(json("{\"distributor\": {\"id\": 2}, \"product\": {\"id\": 5, \"name\": \"Napa 500\"}, \"quantity\": 3}"));
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    private Activity open(String type) {
        // With SELECT_ONLY set, the test expects a row click to finish the screen and return the
        // product.
        Intent intent = new Intent().putExtra("TYPE", type).putExtra("SELECT_ONLY", true)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", new Gson().fromJson("{\"id\": 2, \"name\": \"City Traders\"}", DistributorDTO.class));
        return Robolectric.buildActivity(StockListActivity.class, intent).setup().get();
    }

    @Test
    public void picksAProductFromTheDistributorsStock() throws Exception {
        Activity screen = open("DISTRIBUTOR_STOCK_LIST");
        ListView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) screen.findViewById(R.id.et_search)).setText("seclo");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick with a null view and position 0 fires the list's item click for the
        // only remaining row.
        list.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The picked product comes back in the result intent as a Serializable ProductDTO under
        // PRODUCT_DETAILS_KEY.
        ProductDTO picked = (ProductDTO) shadowOf(screen).getResultIntent().getSerializableExtra("PRODUCT_DETAILS_KEY");
        assertEquals("Seclo 20", picked.getName());
    }

    @Test
    public void showsTheDistributorsReturnStock() throws Exception {
        Activity screen = open("DISTRIBUTOR_RETURN_STOCK_LIST");
        ListView list = screen.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Only the single return row is listed, and its quantity must be exactly 3, with a delta
        // of 0.
        assertEquals(3, ((com.dalveno.generic.dto.ProductStockDTO) list.getAdapter().getItem(0)).getQuantity(), 0);
    }
}
