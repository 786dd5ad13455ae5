/*
 * setUp seeds one product, user 1 and chemists 3 to 5. Each test then drives an order service and
 * reads back what the backend stored or returned. The product is priced at 2.5 per unit with a 10
 * percent default discount, which gives every net amount checked below. For example, 4 units make
 * 10.0 in total and 9.0 net payable.
 */
package order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.dms.DmsOrderCountAndAmountDTO;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.dto.dms.OrderRequest;
import com.dalveno.generic.dto.dms.OrderSummaryRequestDto;
import com.dalveno.generic.dto.dms.PricePreviewDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.menu.RetrofitProvider;
import app.order.OrderSaveService;
import app.order.OrderSubmitService;
import app.orders.OrderCreateService;
import app.ordersummary.OrderSummaryFetcher;
import backend.Backend;
import entity.OrderSummary;

/** The order calls that no screen of this checkout drives: save, submit, create, pricing and the dashboard tiles. */
@RunWith(RobolectricTestRunner.class)
public class OrderServicesTest {

    private Backend backend;
    private HomeActivity activity;
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // As the first product stored, this record gets id 1, and the line item in request()
        // refers to it by that id.
        JsonObject product = new JsonObject();
        product.addProperty("name", "Napa 500");
        product.addProperty("tradePrice", 2.5);
        product.addProperty("defaultDiscount", 10);
        backend.resource("product").add(product);
        backend.resource("user").add(JsonParser.parseString("{'id': 1, 'name': 'Rahim', 'code': 'MPO-1'}").getAsJsonObject());
        // The chemist ids are written into the JSON, 3, 4 and 5, and the tests use those values as
        // chemist ids.
        for (long chemist = 3; chemist <= 5; chemist++) {
            backend.resource("chemist").add(JsonParser.parseString("{'id': " + chemist + ", 'name': 'Chemist " + chemist + "'}").getAsJsonObject());
        }
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    private ApiResponse awaitResult() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        return results.remove(0);
    }

    /**
     * Builds an order for the given chemist with one line for product 1 in the given quantity.
     */
    private static OrderRequest request(long chemistId, double quantity) {
        OrderRequest request = new OrderRequest();
        request.setChemistId(chemistId);
        request.setLineItems(Collections.singletonList(new OrderRequest.LineItem(1L, quantity)));
        return request;
    }

    @Test
    public void aSavedOrderIsSubmittedUnderItsId() throws Exception {
        // Saving a blank order replies with TRUE and stores it as order 1 with a DRAFT status.
        new OrderSaveService(activity, results::add).save(new OrderDTO());
        assertEquals(Boolean.TRUE, awaitResult().getData());
        JsonObject saved = backend.resource("order").get(1);
        assertEquals("DRAFT", saved.get("approvalStatus").getAsString());

        // Only the id is set, and that is enough for the submit to find the saved draft and move
        // it to PENDING.
        OrderDTO order = new OrderDTO();
        order.setId(1L);
        new OrderSubmitService(activity, results::add).submit(order);
        ApiResponse result = awaitResult();
        assertEquals(OrderSubmitService.responseId, result.getRequestCode());
        assertEquals(Boolean.TRUE, result.getData());
        assertEquals("PENDING", backend.resource("order").get(1).get("approvalStatus").getAsString());
    }

    @Test
    public void theServerPricesAnOrderAndTakesItThroughTheMicroService() throws Exception {
        OrderPreviewRequest preview = new OrderPreviewRequest();
        preview.setLineItems(request(3, 4).getLineItems());
        new OrderPricePreviewFetcher(activity, results::add).fetchPricePreview(preview);
        PricePreviewDto price = (PricePreviewDto) awaitResult().getData();
        assertEquals(10.0, price.getTotalPrice(), 0.001);
        assertEquals(9.0, price.getNetPayable(), 0.001);

        // The reply carries the new dmsOrder's id. Its net payable repeats the preview's pricing:
        // 4 × 2.5 = 10.0, less 10 percent, gives 9.0.
        new OrderSubmitter(activity, results::add).submit(request(3, 4));
        ApiResponse result = awaitResult();
        assertEquals(OrderSubmitter.requestId, result.getRequestCode());
        JsonObject order = backend.resource("dmsOrder").get((Long) result.getData());
        assertEquals(9.0, order.get("netPayable").getAsDouble(), 0.001);
        assertEquals("PENDING", order.get("status").getAsString());
    }

    @Test
    public void anAlphaOrderIsCreatedWithItsLinesPriced() throws Exception {
        // The reply is the alphaOrder id. The stored order nests the chemist as an object and has
        // one item for the single request line.
        new OrderCreateService(activity, results::add).createOrder(request(5, 2));
        ApiResponse result = awaitResult();
        assertEquals(OrderCreateService.requestCode, result.getRequestCode());
        JsonObject order = backend.resource("alphaOrder").get((Long) result.getData());
        assertEquals(5, order.getAsJsonObject("chemist").get("id").getAsLong());
        assertEquals(1, order.getAsJsonArray("items").size());
    }

    @Test
    public void todaysPendingOrdersAndTheSummaryTilesCountTheOrders() throws Exception {
        // Two pending orders: 4 × 2.5 × 0.9 = 9.0 and 2 × 2.5 × 0.9 = 4.5, which is why the tile
        // expects a count of 2 and an amount of 13.5.
        new OrderSubmitter(activity, results::add).submit(request(3, 4));
        awaitResult();
        new OrderSubmitter(activity, results::add).submit(request(4, 2));
        awaitResult();

        // The argument comes back as the DTO's type. With 0, the result counts both orders just
        // submitted.
        new OrderCountAndAmountFetcher(activity, results::add).fetchCountAndAmount(0);
        DmsOrderCountAndAmountDTO pending = (DmsOrderCountAndAmountDTO) awaitResult().getData();
        assertEquals(0, pending.getType());
        assertEquals(Integer.valueOf(2), pending.getCount());
        assertEquals(13.5, pending.getAmount(), 0.001);

        // An empty summary request gives a single PENDING tile, because both orders have that
        // status.
        new OrderSummaryFetcher(activity, results::add).fetch(new OrderSummaryRequestDto());
        List<?> tiles = (List<?>) awaitResult().getData();
        assertEquals(1, tiles.size());
        OrderSummary tile = (OrderSummary) tiles.get(0);
        assertEquals("PENDING", tile.getTitle());
        assertEquals(Integer.valueOf(2), tile.getCount());
    }

    @Test
    public void aReplyWithoutDataOrAFailedCallEndsInAnApiException() throws Exception {
        // Product 99 does not exist, so the preview gets a reply without data and ends in an
        // ApiException.
        OrderPreviewRequest preview = new OrderPreviewRequest();
        preview.setLineItems(Collections.singletonList(new OrderRequest.LineItem(99L, 1)));
        new OrderPricePreviewFetcher(activity, results::add).fetchPricePreview(preview);
        assertTrue(awaitResult().getData() instanceof ApiException);

        // With the backend stopped, the create call itself fails, and the ApiException still
        // arrives under the create service's request code.
        backend.stop();
        new OrderCreateService(activity, results::add).createOrder(request(5, 2));
        ApiResponse result = awaitResult();
        assertEquals(OrderCreateService.requestCode, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
    }
}
