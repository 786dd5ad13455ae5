/*
 * Exercises invoice summaries, invoice-and-due reports, market-user sales reports, monthly, daily
 * and quarterly sales targets and target achievement by calling each request class directly, with
 * HomeActivity as context and results::add as listener. setUp points RetrofitProvider at the
 * Backend and seeds four chemistInvoice rows, read by the invoice and sales report tests: three in
 * March 2026 and one in April. Each call is awaited on its own, and await checks the request code
 * the reply carries, so a reply under the wrong code fails. Expected values are sums over seeded
 * rows, worked out beside each check.
 */
package sales.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.menu.RetrofitProvider;
import app.velviren.VelviRenFetcher;
import backend.Backend;

import com.dalveno.generic.dto.DailySalesTargetDTO;
import com.dalveno.generic.dto.MarketProductSalesTargetDTO;
import com.dalveno.generic.dto.MarketProductTargetInQuarterDTO;
import com.dalveno.generic.dto.MarketSalesTargetDTO;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;
import com.dalveno.generic.dto.dms.InvoiceAndDueTotal;
import com.dalveno.generic.dto.dms.MarketWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.dms.apiRequest.InvoiceSummaryRequest;
import com.dalveno.generic.dto.microservice.ChemistWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.microservice.ProductWiseInvoiceSummaryDto;
import com.dalveno.generic.dto.microservice.TotalCountOfInvoiceSummaryDto;
import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportDto;
import com.dalveno.generic.dto.salesReport.MarketUserWiseSalesReportRequestDto;
import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementDto;
import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementRequestDto;
import com.dalveno.generic.response.MarketProductTargetAchievementResponseData;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import invoice.InvoiceAndDueListRequest;
import invoice.InvoiceAndDueTotalRequest;
import invoice.summary.ChemistWiseInvoiceSummaryLoader;
import invoice.summary.MarketWiseInvoiceSummaryLoader;
import invoice.summary.ProductWiseInvoiceSummaryLoader;
import invoice.summary.TotalCountInvoiceSummaryLoader;
import market.target.request.VelviRenRequest;
import model.DateRangeFilter;
import sales.target.DailySalesTargetRequest;
import salestarget.QuarterlySalesTargetFetcher;
import salestarget.SalesTargetListFetcher;

/** The report and target calls (their screens are not in the build yet), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndTargetServicesTest {

    private Backend backend;
    private HomeActivity activity;
    /**
     * Holds replies until await removes them one at a time.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first two invoices are Lazz Pharma's in Mirpur by Karim (user 7, role 2): 500 with
        // 200 due, and 300 with nothing due, together Napa 20 units for 600 and Seclo 4 units for
        // 200. The last two are Tamanna Drug's in Dhanmondi by Rahim (user 8, role 3), 400 and
        // 900, both wholly due; the 900 falls in April, outside every March range.
        invoice(3, "Lazz Pharma", 10, "Mirpur", "{'id':7,'name':'Karim','code':'K7','userRole':{'id':2}}", "2026-03-05", 500, 200, "[{'productId':1,'productName':'Napa','quantity':10,'amount':300},{'productId':2,'productName':'Seclo','quantity':4,'amount':200}]");
        invoice(3, "Lazz Pharma", 10, "Mirpur", "{'id':7,'name':'Karim','code':'K7','userRole':{'id':2}}", "2026-03-20", 300, 0, "[{'productId':1,'productName':'Napa','quantity':10,'amount':300}]");
        invoice(4, "Tamanna Drug", 11, "Dhanmondi", "{'id':8,'name':'Rahim','code':'R8','userRole':{'id':3}}", "2026-03-21", 400, 400, "[]");
        invoice(4, "Tamanna Drug", 11, "Dhanmondi", "{'id':8,'name':'Rahim','code':'R8','userRole':{'id':3}}", "2026-04-02", 900, 900, "[]");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty(RetrofitProvider.SERVER_URL_PROPERTY);
    }

    /**
     * Lets tests write JSON with single quotes: every ' becomes a double quote before parsing, so
     * no value written this way may itself hold an apostrophe.
     */
    private static JsonObject json(String text) {
        return JsonParser.parseString(text.replace('\'', '"')).getAsJsonObject();
    }

    private void invoice(long chemist, String chemistName, long market, String marketName, String user, String day, double amount, double due, String products) {
        // Each date gets a T10:00:00 time so the invoice sits inside its day; user and products
        // are spliced in as raw JSON text.
        JsonObject invoice = json("{'chemistName':'" + chemistName + "','marketName':'" + marketName + "','user':" + user + ",'invoiceDate':'" + day + "T10:00:00','products':" + products + "}");
        // Ids and amounts are added as JSON numbers after parsing.
        invoice.addProperty("chemistId", chemist);
        invoice.addProperty("marketId", market);
        invoice.addProperty("amount", amount);
        invoice.addProperty("dueAmount", due);
        backend.resource("chemistInvoice").add(invoice);
    }

    /**
     * Waits up to 500 rounds of 10 ms, running the main looper, for the first reply, then requires
     * exactly one, removes it, checks that its request code equals the one given and returns only
     * its payload. Taking an Integer makes assertEquals compare the codes as objects.
     */
    private Object await(Integer requestCode) throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, results.size());
        ApiResponse result = results.remove(0);
        assertEquals(requestCode, result.getRequestCode());
        return result.getData();
    }

    private static Calendar day(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence month - 1; the time is set to noon, while the
        // milliseconds keep whatever Calendar.getInstance held.
        calendar.set(year, month - 1, date, 12, 0, 0);
        return calendar;
    }

    @Test
    public void summarisesMarchsInvoicesByChemistProductAndMarketWithTheirTotal() throws Exception {
        InvoiceSummaryRequest march = new InvoiceSummaryRequest();
        march.setFromDate("2026-03-01");
        // March 1 to 31 keeps the three March invoices and drops the April one.
        march.setToDate("2026-03-31");
        new ChemistWiseInvoiceSummaryLoader(activity, results::add).load(march);
        List<?> chemists = (List<?>) await(ChemistWiseInvoiceSummaryLoader.requestCode);
        ChemistWiseInvoiceSummaryDto lazz = (ChemistWiseInvoiceSummaryDto) chemists.get(0);
        assertEquals(2, chemists.size());
        // Lazz Pharma has two March invoices, 500 + 300 = 800, and must come first.
        assertEquals("Lazz Pharma 2 800.0", lazz.getChemistName() + " " + lazz.getInvoiceCount() + " " + lazz.getTotalAmount());

        new ProductWiseInvoiceSummaryLoader(activity, results::add).load(march);
        ProductWiseInvoiceSummaryDto napa = (ProductWiseInvoiceSummaryDto) ((List<?>) await(ProductWiseInvoiceSummaryLoader.requestCode)).get(0);
        // Napa is on both Lazz invoices: 10 + 10 = 20 units and 300 + 300 = 600.
        assertEquals("Napa 20.0 600.0", napa.getProductName() + " " + napa.getQuantity() + " " + napa.getTotalAmount());

        // Limiting to user 8 leaves only Rahim's invoice, which is in Dhanmondi.
        march.setUserIdList(Collections.singletonList(8L));
        new MarketWiseInvoiceSummaryLoader(activity, results::add).load(march);
        List<?> markets = (List<?>) await(MarketWiseInvoiceSummaryLoader.requestCode);
        assertEquals(1, markets.size());
        assertEquals("Dhanmondi", ((MarketWiseInvoiceSummaryDto) markets.get(0)).getMarketName());

        // With the user list cleared the total covers all three March invoices: 3 invoices, 2
        // chemists, 500 + 300 + 400 = 1200.
        march.setUserIdList(null);
        new TotalCountInvoiceSummaryLoader(activity, results::add).load(march);
        TotalCountOfInvoiceSummaryDto total = (TotalCountOfInvoiceSummaryDto) await(TotalCountInvoiceSummaryLoader.requestCode);
        assertEquals("3 2 1200.0", total.getInvoiceCount() + " " + total.getChemistCount() + " " + total.getTotalAmount());
    }

    @Test
    public void reportsInvoicesAndDuesByUserWithTheirTotal() throws Exception {
        DateRangeFilter filter = new DateRangeFilter();
        filter.setFromDate(day(2026, 3, 1));
        filter.setToDate(day(2026, 3, 31));
        InvoiceAndDueListRequest list = new InvoiceAndDueListRequest(activity, results::add);
        list.setFilter(filter);
        list.request();
        List<?> rows = (List<?>) await(InvoiceAndDueListRequest.requestId);
        InvoiceAndDueByUserDto karim = (InvoiceAndDueByUserDto) rows.get(0);
        assertEquals(2, rows.size());
        // Karim invoiced 500 + 300 = 800 with 200 + 0 = 200 due, so 800 - 200 = 600 collected.
        assertEquals("Karim 800.0 600.0 200.0", karim.getUser().getName() + " " + karim.getInvoiceAmount() + " " + karim.getCollectedAmount() + " " + karim.getDueAmount());

        // The same March range limited to role 3 leaves Rahim's one March invoice, 400 and all of
        // it due.
        filter.setRoleIdList(Collections.singletonList(3L));
        InvoiceAndDueTotalRequest totalRequest = new InvoiceAndDueTotalRequest(activity, results::add);
        totalRequest.setFilter(filter);
        totalRequest.request();
        InvoiceAndDueTotal total = (InvoiceAndDueTotal) await(InvoiceAndDueTotalRequest.requestId);
        assertEquals("400.0 400.0", total.getInvoiceAmount() + " " + total.getDueAmount());
    }

    @Test
    public void reportsSalesByMarketAndUserWithTheTotal() throws Exception {
        MarketUserWiseSalesReportRequestDto request = new MarketUserWiseSalesReportRequestDto();
        // This request takes day-month-year strings, unlike the year-month-day strings of
        // InvoiceSummaryRequest.
        request.setFromDate("01-03-2026");
        request.setToDate("31-03-2026");
        // Market 10 is Mirpur, where Karim (code K7) has two March invoices totalling 800.
        request.setMarketIds(Collections.singletonList(10L));
        new MarketUserWiseSalesReportFetcher(activity, results::add).fetch(request);
        List<?> rows = (List<?>) await(MarketUserWiseSalesReportFetcher.requestId);
        MarketUserWiseSalesReportDto row = (MarketUserWiseSalesReportDto) rows.get(0);
        assertEquals(1, rows.size());
        assertEquals("Mirpur K7 2 800.0", row.getMarketName() + " " + row.getUserCode() + " " + row.getInvoiceCount() + " " + row.getSalesAmount());

        // Without the market filter the total covers every March sale, 1200.
        request.setMarketIds(null);
        new MarketUserWiseSalesTotalFetcher(activity, results::add).fetchTotal(request);
        assertEquals(1200.0, ((MarketUserWiseSalesReportDto) await(MarketUserWiseSalesTotalFetcher.requestId)).getSalesAmount(), 0);
    }

    @Test
    public void listsTheMonthsMarketAndProductTargetsAndTheDaysTargets() throws Exception {
        // Targets for March and April; a target date in mid-March must pick only March's, with 800
        // achieved.
        backend.resource("marketSalesTarget").add(json("{'active':true,'month':3,'year':2026,'market':{'id':10,'name':'Mirpur'},'targetAmount':1000,'achievedAmount':800}"));
        backend.resource("marketSalesTarget").add(json("{'active':true,'month':4,'year':2026,'market':{'id':10,'name':'Mirpur'},'targetAmount':1200}"));
        // Product targets for March and May; only March's 25 should come back.
        backend.resource("marketProductSalesTarget").add(json("{'active':true,'month':3,'year':2026,'market':{'id':10,'name':'Mirpur'},'product':{'id':1,'name':'Napa'},'targetQuantity':25}"));
        backend.resource("marketProductSalesTarget").add(json("{'active':true,'month':5,'year':2026,'market':{'id':10,'name':'Mirpur'},'product':{'id':1,'name':'Napa'},'targetQuantity':30}"));
        // Daily targets on 5 and 6 March; asking for 6 March must return only the 60.
        backend.resource("dailySalesTarget").add(json("{'active':true,'targetDate':'2026-03-05T00:00:00','market':{'id':10,'name':'Mirpur'},'targetAmount':50}"));
        backend.resource("dailySalesTarget").add(json("{'active':true,'targetDate':'2026-03-06T00:00:00','market':{'id':10,'name':'Mirpur'},'targetAmount':60}"));

        VelviRenFetcher marketTargets = new VelviRenFetcher(activity, results::add);
        marketTargets.setTargetDate(day(2026, 3, 15));
        marketTargets.request();
        List<?> months = (List<?>) await(VelviRenFetcher.requestCode);
        assertEquals(1, months.size());
        assertEquals(800.0, ((MarketSalesTargetDTO) months.get(0)).getAchievedAmount(), 0);

        SalesTargetListFetcher productTargets = new SalesTargetListFetcher(activity, results::add);
        productTargets.setTargetDate(day(2026, 3, 15));
        productTargets.request();
        List<?> products = (List<?>) await(SalesTargetListFetcher.requestId);
        assertEquals(1, products.size());
        assertEquals(25.0, ((MarketProductSalesTargetDTO) products.get(0)).getTargetQuantity(), 0);

        DailySalesTargetRequest daily = new DailySalesTargetRequest(activity, results::add);
        daily.setTargetDate(day(2026, 3, 6));
        daily.request();
        List<?> days = (List<?>) await(DailySalesTargetRequest.requestId);
        assertEquals(1, days.size());
        assertEquals(60.0, ((DailySalesTargetDTO) days.get(0)).getTargetAmount(), 0);
    }

    @Test
    public void listsAQuartersProductTargetsAndTheMarketProductAchievement() throws Exception {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Targets in months 4, 6 and 7 of the current year; quarter 2 spans April to June, so 4
        // and 6 are expected, with June second.
        for (int month : new int[]{4, 6, 7}) {
            JsonObject target = json("{'active':true,'market':{'id':10},'product':{'id':1,'name':'Napa'},'targetQuantity':10}");
            target.addProperty("month", month);
            target.addProperty("year", year);
            backend.resource("marketProductSalesTarget").add(target);
        }
        QuarterlySalesTargetFetcher quarter = new QuarterlySalesTargetFetcher(activity, results::add);
        quarter.setQuarter(2);
        quarter.request();
        List<?> months = (List<?>) await(QuarterlySalesTargetFetcher.requestId);
        assertEquals(2, months.size());
        assertEquals(Integer.valueOf(6), ((MarketProductTargetInQuarterDTO) months.get(1)).getMonth());

        // Two March rows in Mirpur, Napa under brand 5 and Seclo under brand 6; filtering on brand
        // 5 keeps only Napa, with 90 achieved.
        backend.resource("marketProductTargetAchievement").add(json("{'year':2026,'month':3,'market':{'id':10},'product':{'id':1,'name':'Napa'},'brandId':5,'targetAmount':100,'achievedAmount':90}"));
        backend.resource("marketProductTargetAchievement").add(json("{'year':2026,'month':3,'market':{'id':10},'product':{'id':2,'name':'Seclo'},'brandId':6,'targetAmount':100}"));
        MarketProductTargetAchievementRequestDto request = new MarketProductTargetAchievementRequestDto();
        request.setYear(2026);
        request.setMonth(3);
        request.setMarketId(10L);
        // The empty product list must not narrow the result, since Napa still comes back.
        request.setProductIds(new ArrayList<>());
        request.setBrandIds(Arrays.asList(5L));
        request.setPageNumber(0);
        // With page 0 and 0 records per page the reply is still expected to mark itself as the
        // last page.
        request.setRecordsPerPage(0);
        new VelviRenRequest(activity, results::add).fetchAchievement(request);
        MarketProductTargetAchievementResponseData data = (MarketProductTargetAchievementResponseData) await(VelviRenRequest.requestId);
        assertEquals(1, data.getContent().size());
        MarketProductTargetAchievementDto napa = data.getContent().get(0);
        assertEquals("Napa 90.0", napa.getProduct().getName() + " " + napa.getAchievedAmount());
        assertTrue(data.getLast());
    }

    @Test
    public void aFailedCallEndsInAnApiException() throws Exception {
        // With the Backend stopped, three unrelated loaders must each still answer with an
        // ApiException under its own request code; each is awaited before the next starts, so
        // their replies never mix.
        backend.stop();
        new TotalCountInvoiceSummaryLoader(activity, results::add).load(new InvoiceSummaryRequest());
        assertTrue(await(TotalCountInvoiceSummaryLoader.requestCode) instanceof ApiException);
        new sales.SalesTargetLoader(activity, results::add).request();
        assertTrue(await(sales.SalesTargetLoader.TYPE) instanceof ApiException);
        new product.ProductListLoader(activity, results::add).request();
        assertTrue(await(product.ProductListLoader.TYPE) instanceof ApiException);
    }

    @Test
    public void theTargetScreensProductListHoldsTheMarketsProducts() throws Exception {
        // Products tagged with markets 10 and 11; asking for market 10 must leave only Napa.
        backend.resource("product").add(json("{'name':'Napa','active':true,'marketIds':[10]}"));
        backend.resource("product").add(json("{'name':'Seclo','active':true,'marketIds':[11]}"));
        product.ProductListLoader loader = new product.ProductListLoader(activity, results::add);
        loader.setMarkets(List.of(10L));
        loader.request();
        List<?> products = (List<?>) await(product.ProductListLoader.TYPE);
        assertEquals(1, products.size());
        assertEquals("Napa", ((com.dalveno.generic.dto.ProductDTO) products.get(0)).getName());
    }
}
