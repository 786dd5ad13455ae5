/*
 * Calls the invoice and payment services against the backend and checks what each one hands to its
 * listener. Each listener adds its responses to a list, and the tests read them oldest first. A
 * listing must keep only the active invoice types. A lookup of an id the backend lacks must end in
 * an ApiException and an error message. Once the backend is stopped, calls must still reach the
 * listener, each as an ApiException.
 */
package app.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.dms.CollectPaymentDuringDeliveryRequestDto;
import com.dalveno.generic.dto.dms.InvoiceTypeListDto;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.dms.request.InvoiceDetailsService;
import app.dms.request.InvoiceTypeListService;
import app.payment.CollectPaymentService;

/** The invoice services' public calls and their error paths: a reply without the invoice, a failed call. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceServicesTest extends VisitsTestSupport {

    /**
     * Every service in these tests is given results::add as its listener, so all responses collect
     * here in the order they arrive.
     */
    private final List<ApiResponse> results = new ArrayList<>();

    /**
     * Blocks until at least one response has arrived, then removes and returns the oldest, so
     * successive calls read responses in arrival order.
     */
    private ApiResponse result() throws InterruptedException {
        await(() -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void invoiceTypesListsTheActiveOnes() throws Exception {
        // Two types are stored, one inactive, so the listing must return exactly one entry, the
        // active one.
        backend.resource("invoiceType").add(json("{'name':'Regular','active':true}"));
        backend.resource("invoiceType").add(json("{'name':'Old','active':false}"));
        new InvoiceTypeListService(activity, results::add).request();
        ApiResponse result = result();
        assertEquals(InvoiceTypeListService.requestCode, result.getRequestCode());
        List<?> types = (List<?>) result.getData();
        assertEquals(1, types.size());
        assertEquals("Regular", ((InvoiceTypeListDto) types.get(0)).getName());
    }

    @Test
    public void anUnknownInvoiceIsReportedAsAnError() throws Exception {
        // No invoice record has been stored, so id 99 is missing and the service must answer with
        // an ApiException and show the backend's message.
        new InvoiceDetailsService(activity, results::add).loadInvoice(99L);
        assertTrue(result().getData() instanceof ApiException);
        assertEquals("No record with id 99", lastMessage());
        // This class shares its simple name with the one above but lives in another package, so it
        // is checked on its own for its request code and its error.
        new app.orders.InvoiceDetailsService(activity, results::add).fetchInvoiceDetails(99L);
        ApiResponse alpha = result();
        assertEquals(app.orders.InvoiceDetailsService.requestCode, alpha.getRequestCode());
        assertTrue(alpha.getData() instanceof ApiException);
    }

    @Test
    public void aFailedCallIsReportedAsAnError() throws Exception {
        // Stopping the backend first makes both calls fail at the connection, and each failure
        // must still arrive at the listener as an ApiException.
        backend.stop();
        CollectPaymentDuringDeliveryRequestDto payment = new CollectPaymentDuringDeliveryRequestDto();
        payment.setInvoiceId(1L);
        payment.setAmount(10.0);
        new CollectPaymentService(activity, results::add).collectPaymentDuringDelivery(payment);
        ApiResponse result = result();
        assertEquals(CollectPaymentService.requestCode, result.getRequestCode());
        assertTrue(result.getData() instanceof ApiException);
        new AlphaInvoiceListService(activity, results::add).request();
        assertTrue(result().getData() instanceof ApiException);
    }
}
