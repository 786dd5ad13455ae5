/*
 * Drives the payment, chemist-due, gross-payment and bank-account services against a fresh Backend
 * in each test, reading back what was stored or returned. The setup, teardown and awaitResult work
 * as in the other service tests, so each request's single reply is taken out before the next
 * request is made. The last two tests cover the two error paths: a reply without data, which shows
 * the server's message in a dialog, and a call that fails because the backend is stopped.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import app.bankaccount.BankAccountListRequest;
import app.menu.RetrofitProvider;
import app.zenbetec.ChemistDueService;
import app.zenbetec.GrossPaymentAddService;
import backend.Backend;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.zenbeTec.GrossPaymentAddRequestDto;
import com.dalveno.generic.response.ZenbeTecChemistDueResponse;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.HomeActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The payment calls that no screen of this checkout makes, and the error paths the services share. */
@RunWith(RobolectricTestRunner.class)
public class PaymentServicesTest {

    private Backend backend;
    private HomeActivity activity;
    private final List<ApiResponse> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = new Backend(null);
        System.setProperty(RetrofitProvider.SERVER_URL_PROPERTY, backend.url());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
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

    @Test
    public void addsAPaymentAsADraftAndSubmitsAnother() throws Exception {
        PaymentDTO payment = new PaymentDTO();
        ChemistDTO chemist = new ChemistDTO();
        chemist.setId(7L);
        payment.setChemist(chemist);
        payment.setAmount(1500.0);
        new PaymentAddRequest(activity, results::add).addPayment(payment);
        ApiResponse added = awaitResult();
        assertEquals(PaymentAddRequest.requestCode, added.getRequestCode());
        JsonObject draft = backend.resource("payment").get((Long) added.getData());
        assertEquals(1500.0, draft.get("amount").getAsDouble(), 0);
        assertEquals(7L, draft.getAsJsonObject("chemist").get("id").getAsLong());
        assertEquals(false, draft.get("submitted").getAsBoolean());

        new PaymentSubmitRequest(activity, results::add).submitPayment(payment);
        ApiResponse submitted = awaitResult();
        assertEquals(PaymentSubmitRequest.requestCode, submitted.getRequestCode());
        // The id is read from the submit reply, not reused from the draft.
        assertEquals(true, backend.resource("payment").get((Long) submitted.getData()).get("submitted").getAsBoolean());
    }

    /**
     * Stores a chemistInvoice dated at 10:00 on the given day. The invoice number is taken from
     * the date.
     */
    private void invoice(long chemistId, long territoryId, String date, double due) {
        JsonObject invoice = new JsonObject();
        invoice.addProperty("chemistId", chemistId);
        invoice.addProperty("territoryId", territoryId);
        invoice.addProperty("invoiceNo", "INV-" + date);
        invoice.addProperty("invoiceDate", date + "T10:00:00");
        invoice.addProperty("dueAmount", due);
        backend.resource("chemistInvoice").add(invoice);
    }

    /**
     * Parses the day as midnight in the JVM's default time zone. Locale.US fixes the digit and
     * calendar rules used for parsing.
     */
    private static long millis(String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day).getTime();
    }

    @Test
    public void showsAChemistsDuesInATerritoryAndPeriodThenRecordsAGrossPayment() throws Exception {
        // Only the first three invoices match chemist 3, territory 10 and March. Territory 11,
        // chemist 4 and the April invoice are each excluded by one filter. Of the three, the
        // zero-due one is expected off the list, leaving 400 + 250 = 650 across 2 invoices.
        invoice(3, 10, "2026-03-05", 400);
        invoice(3, 10, "2026-03-20", 250);
        invoice(3, 10, "2026-03-21", 0);
        invoice(3, 11, "2026-03-06", 900);
        invoice(4, 10, "2026-03-07", 800);
        invoice(3, 10, "2026-04-02", 700);
        // Territory and period are set on the service before fetchDue, which takes only the
        // chemist id.
        ChemistDueService dueService = new ChemistDueService(activity, results::add);
        dueService.setTerritoryId(10L);
        dueService.setStartDate(millis("2026-03-01"));
        dueService.setEndDate(millis("2026-03-31"));
        dueService.fetchDue(3L);
        ApiResponse dues = awaitResult();
        assertEquals(ChemistDueService.tag, dues.getRequestCode());
        ZenbeTecChemistDueResponse.Data data = (ZenbeTecChemistDueResponse.Data) dues.getData();
        assertEquals(650.0, data.getTotalDue(), 0);
        assertEquals(2, data.getInvoiceList().size());

        GrossPaymentAddRequestDto dto = new GrossPaymentAddRequestDto();
        dto.setChemistId(3L);
        dto.setTerritoryId(10L);
        dto.setAmount(650.0);
        // The reply is the new chemistGrossPayment's id. The stored record nests the chemist as an
        // object holding the id sent.
        new GrossPaymentAddService(activity, results::add).addGrossPayment(dto);
        ApiResponse added = awaitResult();
        assertEquals(GrossPaymentAddService.tag, added.getRequestCode());
        JsonObject recorded = backend.resource("chemistGrossPayment").get((Long) added.getData());
        assertEquals(3L, recorded.getAsJsonObject("chemist").get("id").getAsLong());
        assertEquals(650.0, recorded.get("amount").getAsDouble(), 0);
    }

    @Test
    public void listsTheActiveBankAccounts() throws Exception {
        // Two otherwise identical accounts, with "Closed Bank" stored as inactive, so the list
        // must filter on the active flag.
        for (String bank : new String[]{"First Bank", "Closed Bank"}) {
            JsonObject account = new JsonObject();
            account.addProperty("bankName", bank);
            account.addProperty("branch", "Main");
            account.addProperty("accountNumber", "0042");
            account.addProperty("active", !bank.startsWith("Closed"));
            backend.resource("bankAccount").add(account);
        }
        new BankAccountListRequest(activity, results::add).request();
        ApiResponse result = awaitResult();
        assertEquals(BankAccountListRequest.requestCode, result.getRequestCode());
        List<?> accounts = (List<?>) result.getData();
        assertEquals(1, accounts.size());
        assertEquals("First Bank", ((BankAccountDTO) accounts.get(0)).getBankName());
    }

    @Test
    public void aReplyWithoutDataShowsTheServersMessageAndEndsInAnApiException() throws Exception {
        // No payment 99 exists, so the reply has no data. The alert shows the server's message
        // while the callback gets an ApiException.
        new PaymentDetailsRequest(activity, results::add).fetchPaymentDetails(99L);
        ApiResponse result = awaitResult();
        assertEquals(PaymentDetailsRequest.requestCode, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No record with id 99", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aFailedCallEndsInAnApiException() throws Exception {
        // With the backend stopped, the approve call fails, and the callback still gets an
        // ApiException under the approve request's code.
        backend.stop();
        new PaymentApproveRequest(activity, results::add).approvePayment(1L, true);
        ApiResponse result = awaitResult();
        assertEquals(PaymentApproveRequest.requestCode, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
    }
}
