/*
 * Drives product, price, brand, depot-stock, return-stock and competitor-detail requests straight
 * from their service classes, against a Backend whose url() is put into RetrofitProvider's
 * server-URL system property, with HomeActivity as context. Each service gets results::add as its
 * listener, so every reply lands in the shared results list, and await takes a fixed number of
 * them off it while running the main looper. Tests seed Backend resources as JSON rows first and
 * then make one call at a time, so a reply is never counted under a later call.
 */
package product;

import static com.dalveno.generic.ui.stock.StockScreensTest.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.competitor.CompetitorProductDetailsService;
import app.depot.DepotStockListByMarketService;
import app.menu.RetrofitProvider;
import app.productbrand.ProductBrandListRequest;
import app.stock.ReturnStockTask;
import backend.Backend;

import com.dalveno.generic.dto.ProductAndCompetitorProductDto;
import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductPriceListDTO;
import com.dalveno.generic.dto.ReturnStockDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductListResponseData;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import product.price.request.ProductPriceRequest;

/** The product and stock calls that no screen of this checkout makes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductsAndStockServicesTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Gathers every ApiResponse the services deliver, whether success or failure; await empties it
     * after each check.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        // The server URL is in place before the activity is built, so anything created during
        // setup already points at this test's Backend.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
        // System properties are shared by the whole JVM, so clearing this one keeps a later test
        // from inheriting a stopped Backend's address.
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Sleeps 10 ms and runs pending main-looper work up to 1000 times (about ten seconds) until
     * count replies are in, then requires exactly count, so an extra reply also fails the test.
     * The replies are copied out and the list cleared, so the next await counts from zero.
     */
    private List<ApiResponse> await(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && results.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(count, results.size());
        List<ApiResponse> got = new ArrayList<>(results);
        results.clear();
        return got;
    }

    @Test
    public void downloadsProductsCompetitorProductsPricesAndBrands() throws Exception {
        // Only two of these three products are expected back, so the inactive Seclo 20 must be
        // left out.
        backend.resource("product").add(json("{\"name\": \"Napa 500\", \"active\": true}"));
        backend.resource("product").add(json("{\"name\": \"Napa Extra\", \"active\": true}"));
        backend.resource("product").add(json("{\"name\": \"Seclo 20\", \"active\": false}"));
        // 25 brands make the brand request answer in two pages: 20 on the first and 5 on the
        // second, whose index 4 is Brand 24.
        for (int i = 0; i < 25; i++) backend.resource("productBrand").add(json("{\"name\": \"Brand " + i + "\", \"active\": true}"));
        // Both price lists are active, but only Current, valid until 2099, is expected; Expired
        // ended in 2020.
        backend.resource("productPriceList").add(json("{\"name\": \"Current\", \"active\": true, \"validFrom\": \"2020-01-01T00:00:00\", \"validTo\": \"2099-12-31T00:00:00\"}"));
        backend.resource("productPriceList").add(json("{\"name\": \"Expired\", \"active\": true, \"validFrom\": \"2020-01-01T00:00:00\", \"validTo\": \"2020-12-31T00:00:00\"}"));

        new ProductListService(activity, results::add).request();
        ProductListResponseData products = (ProductListResponseData) await(1).get(0).getData();
        assertEquals(2, products.getContent().size());

        ProductCompetitorListService withCompetitors = new ProductCompetitorListService(activity, results::add);
        // The lowercase key still has to find Napa Extra, and it must come first in the reply.
        withCompetitors.setSearchKey("extra");
        withCompetitors.request();
        List<?> found = (List<?>) await(1).get(0).getData();
        assertEquals("Napa Extra", ((ProductAndCompetitorProductDto) found.get(0)).getName());

        new ProductPriceRequest(activity, results::add).request();
        List<?> prices = (List<?>) await(1).get(0).getData();
        assertEquals(1, prices.size());
        assertEquals("Current", ((ProductPriceListDTO) prices.get(0)).getName());

        new ProductBrandListRequest(activity, results::add).request();
        // One brand request produces two listener calls, one per page.
        List<ApiResponse> pages = await(2);
        assertEquals(20, ((List<?>) pages.get(0).getData()).size());
        assertEquals("Brand 24", ((ProductBrandDTO) ((List<?>) pages.get(1).getData()).get(4)).getName());
    }

    @Test
    public void loadsTheDepotStockOfAMarket() throws Exception {
        // Rows for markets 4 and 5; loading market 4 must return only the first.
        backend.resource("depotStock").add(json("{\"marketId\": 4, \"product\": {\"id\": 1, \"name\": \"Napa 500\"}, \"quantity\": 300}"));
        backend.resource("depotStock").add(json("{\"marketId\": 5, \"product\": {\"id\": 1, \"name\": \"Napa 500\"}, \"quantity\": 20}"));
        new DepotStockListByMarketService(activity, results::add).loadByMarket(4L);
        ApiResponse result = await(1).get(0);
        // The reply carries the service's listenerId as its request code.
        assertEquals(DepotStockListByMarketService.listenerId, result.getRequestCode());
        assertEquals(1, ((List<?>) result.getData()).size());
    }

    @Test
    public void loadsTheReturnStockOfADistributor() throws Exception {
        backend.resource("returnStock").add(json("{\"distributor\": {\"id\": 2}, \"product\": {\"id\": 1, \"name\": \"Napa 500\"}, \"quantity\": 6}"));
        backend.resource("returnStock").add(json("{\"distributor\": {\"id\": 3}, \"product\": {\"id\": 1, \"name\": \"Napa 500\"}, \"quantity\": 9}"));
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Of the two distributors' rows only distributor 2's, with quantity 6, should come back;
        // the delta of 0 compares the quantity as a double with no tolerance.
        criteria.setDistributorId(2L);
        new ReturnStockTask(activity, results::add).requestReturnStock(criteria);
        List<?> stock = (List<?>) await(1).get(0).getData();
        assertEquals(1, stock.size());
        assertEquals(6, ((ReturnStockDTO) stock.get(0)).getQuantity(), 0);
    }

    @Test
    public void aReplyWithoutDataIsShownAndReportedAsAFailure() throws Exception {
        // No competitor product is seeded, so id 99 has no record; the failure must still reach
        // the listener as an ApiException under requestId and also be shown in an alert dialog
        // whose message the test reads.
        new CompetitorProductDetailsService(activity, results::add).loadDetails(99L);
        ApiResponse result = await(1).get(0);
        assertEquals(CompetitorProductDetailsService.requestId, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("No record with id 99", message.getText().toString());
    }

    @Test
    public void aFailedCallIsReportedAsAFailure() throws Exception {
        // Stopping the Backend before the call means the call cannot reach it, and it must still
        // produce one ApiException reply rather than none.
        backend.stop();
        new DepotStockListByMarketService(activity, results::add).loadByMarket(4L);
        assertTrue(await(1).get(0).getData() instanceof ApiException);
    }
}
