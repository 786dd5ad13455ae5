/*
 * Calls the market, market-level, route and site requests of the home activity against a local
 * backend and reads each result back. setUp starts the backend and points the server URL system
 * property at it before building the activity. tearDown stops the backend and clears the property.
 * Each request gets results::add as its listener, and awaitResult idles the main looper until a
 * response arrives, then takes the oldest. The tests cover saving a market and loading it back,
 * paged and active-only listings, and failures that must reach the listener as an ApiException.
 */
package app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.market.request.MarketDetailsRequest;
import app.market.request.MarketLevelListRequest;
import app.market.request.MarketListRequest;
import app.market.request.MarketSaveRequest;
import app.menu.RetrofitProvider;
import app.site.SiteListLoader;
import backend.Backend;
import lantator.LantaTorListRequest;

import com.dalveno.generic.dto.LantaTorDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketRouteSiteServicesTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Responses from every request's listener, consumed oldest first by awaitResult.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The backend must be running and its URL stored in the property before the activity and
        // its requests are created.
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // System properties are shared by the whole JVM, so the URL is cleared to keep it from
        // carrying into later tests.
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Parses the JSON text, stores it under the named resource, and returns the id the backend
     * assigned to it.
     */
    private long add(String resource, String json) {
        return backend.resource(resource).add(JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all. Each pass idles the main looper
     * so callbacks posted there can run. The test fails if nothing arrived; otherwise the oldest
     * response is removed and returned.
     */
    private ApiResponse awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(!results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void createsAMarketAtALevelAndListsAndShowsIt() throws Exception {
        // The level's id is put into the market JSON so the saved market points at this stored
        // level.
        long level = add("marketLevel", "{'name':'Territory'}");
        new MarketLevelListRequest(activity, results::add).request();
        assertEquals("Territory", ((MarketLevelDTO) ((List<?>) awaitResult().getData()).get(0)).getName());

        MarketDTO market = new Gson().fromJson("{'name':'Mirpur','code':'M-1','marketLevel':{'id':" + level + "}}", MarketDTO.class);
        new MarketSaveRequest(activity, results::add).saveMarket(market);
        // Saving answers with the new market's id as a Long, which the details request then loads.
        long id = (Long) awaitResult().getData();
        new MarketDetailsRequest(activity, results::add).loadMarket(id);
        MarketDTO saved = (MarketDTO) awaitResult().getData();
        assertEquals("M-1", saved.getCode());
        // The saved market holds only the level's id, which must resolve in the backend to the
        // level created above.
        assertEquals("Territory", backend.resource("marketLevel").get(saved.getMarketLevel().getId()).get("name").getAsString());
    }

    @Test
    public void listsActiveMarketsPageByPage() throws Exception {
        // There are 25 active markets and one closed one. A single request yields two responses, a
        // first page of 20 and then the remaining 5, with Market 25 last.
        for (int i = 1; i <= 25; i++) add("market", "{'name':'Market " + i + "','active':true}");
        add("market", "{'name':'Closed','active':false}");
        new MarketListRequest(activity, results::add).request();
        assertEquals(20, ((List<?>) awaitResult().getData()).size());
        List<?> second = (List<?>) awaitResult().getData();
        assertEquals(5, second.size());
        assertEquals("Market 25", ((MarketDTO) second.get(4)).getName());
    }

    @Test
    public void loadsTheDistributionRoutes() throws Exception {
        add("distributionRoute", "{'name':'North route','code':'R-1','active':true}");
        // The one stored distributionRoute record must come back as a single LantaTorDTO carrying
        // its code.
        new LantaTorListRequest(activity, results::add).request();
        List<?> routes = (List<?>) awaitResult().getData();
        assertEquals(1, routes.size());
        assertEquals("R-1", ((LantaTorDTO) routes.get(0)).getCode());
    }

    @Test
    public void listsTheActiveSites() throws Exception {
        // Of two stored sites, only the active one is expected in the listing.
        add("site", "{'name':'Clinic corner','active':true}");
        add("site", "{'name':'Closed shop','active':false}");
        new SiteListLoader(activity, results::add).request();
        List<?> sites = (List<?>) awaitResult().getData();
        assertEquals(1, sites.size());
        assertEquals("Clinic corner", ((SiteDTO) sites.get(0)).getName());
    }

    @Test
    public void aMissingMarketOrAFailedCallEndsInAnApiException() throws Exception {
        // Market 42 was never stored. The backend is then stopped, so the route listing fails at
        // the connection. Both the missing record and the failed call must reach the listener as
        // an ApiException.
        new MarketDetailsRequest(activity, results::add).loadMarket(42L);
        assertTrue(awaitResult().getData() instanceof ApiException);
        backend.stop();
        new LantaTorListRequest(activity, results::add).request();
        assertTrue(awaitResult().getData() instanceof ApiException);
    }
}
