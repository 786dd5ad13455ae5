/*
 * Runs the sales return services and the customer return approval against the test backend
 * inherited from VisitsTestSupport, seeding its resources and then reading back what was stored.
 * Each service gets replies::add as its listener, so replies collect in one list that awaitReply
 * drains in order of arrival. The first test chains its calls: the id returned by the add is the
 * target of the update and the key for reading the stored record. The other tests check that a
 * missing record or a stopped backend reaches the listener as an ApiException, and that approval
 * is reported through a user message.
 */
package salesreturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.dms.AddReturnWithInvoiceRequest;
import com.dalveno.generic.dto.dms.InvoiceDetailsForSalesReturnDto;
import com.dalveno.generic.dto.dms.ReturnItem;
import com.dalveno.generic.dto.dms.ReturnReasonListDto;
import com.dalveno.generic.dto.dms.UpdateReturnRequest;
import com.dalveno.generic.retrofitServiceImpl.ApiException;
import com.dalveno.generic.retrofitServiceImpl.ApiResponse;
import com.dalveno.generic.ui.VisitsTestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.customerreturn.CustomerReturnApproveService;
import app.orders.InvoiceDetailsForSalesReturnService;
import returnreason.ReturnReasonListRequest;

/** The calls behind the sales return form (reasons, the invoice, add and update) and a customer return's approval. */
@RunWith(RobolectricTestRunner.class)
public class SalesReturnServicesTest extends VisitsTestSupport {

    /**
     * JUnit builds a new instance for each test, so this list starts empty in every test. If a
     * test triggers more replies than it reads, the extra ones wait here for the next awaitReply.
     */
    private final List<ApiResponse> replies = new ArrayList<>();

    /**
     * Blocks through the inherited await until a reply exists, then removes the oldest one. It
     * returns that reply's data, which may be a list, a DTO, an id or an ApiException.
     */
    private Object awaitReply() throws InterruptedException {
        await(() -> !replies.isEmpty());
        return replies.remove(0).getData();
    }

    @Test
    public void aReturnIsMadeAgainstAnInvoiceAndThenChanged() throws Exception {
        backend.resource("user").add(json("{'id': 1, 'name': 'Rahim'}"));
        backend.resource("chemist").add(json("{'id': 7, 'name': 'Lazz Pharma'}"));
        backend.resource("product").add(json("{'id': 5, 'name': 'Napa 500'}"));
        backend.resource("returnReason").add(json("{'reason': 'Expired', 'active': true}"));
        // The reason list is expected to return only the active reason, so this inactive one
        // checks the filtering.
        backend.resource("returnReason").add(json("{'reason': 'Old', 'active': false}"));
        // The invoice's chemistId matches the chemist seeded above, and its id 31 is used by both
        // the fetch and the add below.
        backend.resource("invoice").add(json("{'id': 31, 'chemistId': 7, 'invoiceDate': '2024-03-05', 'totalValue': 900.0}"));

        new ReturnReasonListRequest(activity, replies::add).request();
        List<?> reasons = (List<?>) awaitReply();
        assertEquals(1, reasons.size());
        assertEquals("Expired", ((ReturnReasonListDto) reasons.get(0)).getReason());

        new InvoiceDetailsForSalesReturnService(activity, replies::add).fetchInvoice(31L);
        assertEquals(Double.valueOf(900.0), ((InvoiceDetailsForSalesReturnDto) awaitReply()).getTotalValue());

        AddReturnWithInvoiceRequest add = new AddReturnWithInvoiceRequest();
        add.setChemistId(7L);
        add.setInvoiceId(31L);
        // The second constructor argument is stored as the product's qty. The update below changes
        // it from 2 to 3.
        add.setProducts(List.of(new ReturnItem(5L, 2, 0, "B-1", 1L)));
        new AddReturnWithInvoiceTask(activity, replies::add).submitAddReturnWithInvoice(add);
        // The add replies with the new return's id as a Long. This id is used to read the stored
        // record and as the update's target.
        long id = (Long) awaitReply();
        JsonObject stored = backend.resource("salesReturn").get(id);
        assertEquals(31, stored.get("invoiceId").getAsInt());
        // The request sets no status, yet the stored return is expected to start as PENDING.
        assertEquals("PENDING", stored.get("approvalStatus").getAsString());

        UpdateReturnRequest update = new UpdateReturnRequest();
        update.setId(id);
        update.setChemistId(7L);
        // This item carries a null batch and a new quantity. The stored products are expected to
        // be replaced by this list.
        update.setProducts(List.of(new ReturnItem(5L, 3, 0, null, 1L)));
        new UpdateReturnTask(activity, replies::add).submitUpdateReturn(update);
        // A successful update replies with the same id it was given.
        assertEquals(id, awaitReply());
        assertEquals(3, backend.resource("salesReturn").get(id).getAsJsonArray("products").get(0).getAsJsonObject().get("qty").getAsInt());
    }

    @Test
    public void aReplyWithoutDataOrAFailedCallReportsAnError() throws Exception {
        // No salesReturn record with id 404 exists, so the reply data is an ApiException. The
        // backend's "No record" text also reaches the user message.
        new SalesReturnDetailsTask(activity, replies::add).fetchReturnDetails(404L);
        assertTrue(awaitReply() instanceof ApiException);
        assertTrue(lastMessage().contains("No record with id 404"));

        // With the backend stopped, the call fails at the transport level. It is still expected to
        // reach the listener as an ApiException rather than throw.
        backend.stop();
        new SalesReturnListTask(activity, replies::add).request();
        assertTrue(awaitReply() instanceof ApiException);
    }

    @Test
    public void approvingACustomerReturnTellsTheUser() throws Exception {
        backend.resource("customerReturn").add(json("{'id': 12}"));
        CustomerReturnDTO dto = new CustomerReturnDTO();
        dto.setId(12L);
        dto.setIsApproved(true);
        // The listener is null here, so nothing lands in replies. The outcome is observed only
        // through the user message and the stored record.
        new CustomerReturnApproveService(activity, null).approve(dto, true);
        // The test waits for the message rather than a reply, because it is the only signal that
        // the call finished.
        await(() -> "The return was approved.".equals(lastMessage()));
        assertTrue(backend.resource("customerReturn").get(12).get("isApproved").getAsBoolean());
    }
}
