/*
 * Declares four invoice endpoints. Each annotation binds its method to a relative path under
 * api/v2/invoice, and each method returns a b_2 typed with its response class. The two id-based
 * methods fill the {id} path segment from invoiceId, with encoded = true. The two list methods
 * take a request object instead.
 */
package app.invoice.api;

import com.dalveno.generic.dto.alphaOrder.AlphaInvoiceListRequest;
import com.dalveno.generic.dto.dms.InvoiceListForSalesReturnRequest;
import com.dalveno.generic.response.AlphaInvoiceDetailsResponse;
import com.dalveno.generic.response.AlphaInvoiceListResponse;
import com.dalveno.generic.response.InvoiceDetailsForSalesReturnResponse;
import com.dalveno.generic.response.InvoiceListForSalesReturnResponse;

import if_.b_2;

import kf.a_2;
import kf.f_2;
import kf.o_2;
import kf.s_2;

public interface InvoiceApi {
    @f_2("api/v2/invoice/{id}")
    b_2<AlphaInvoiceDetailsResponse> getInvoice(
            @s_2(value = "id", encoded = true) final Long invoiceId);

    @o_2("api/v2/invoice/list")
    b_2<AlphaInvoiceListResponse> listInvoices(@a_2 AlphaInvoiceListRequest request);

    @o_2("api/v2/invoice/list-for-sales-return")
    b_2<InvoiceListForSalesReturnResponse> listInvoicesForSalesReturn(@a_2 InvoiceListForSalesReturnRequest request);

    /**
     * Binds the id the same way as getInvoice, but on the sales-return details path.
     */
    @f_2("api/v2/invoice/details-for-sales-return/{id}")
    b_2<InvoiceDetailsForSalesReturnResponse> getInvoiceDetailsForSalesReturn(
            @s_2(value = "id", encoded = true) final Long invoiceId);
}
