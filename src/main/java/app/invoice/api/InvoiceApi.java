/*
 * Declares four invoice endpoints. Each annotation binds its method to a relative path under
 * api/v2/invoice, and each method returns a Call typed with its response class. The two id-based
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

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvoiceApi {
    @GET("api/v2/invoice/{id}")
    Call<AlphaInvoiceDetailsResponse> getInvoice(
            @Path(value = "id", encoded = true) final Long invoiceId);

    @POST("api/v2/invoice/list")
    Call<AlphaInvoiceListResponse> listInvoices(@Body AlphaInvoiceListRequest request);

    @POST("api/v2/invoice/list-for-sales-return")
    Call<InvoiceListForSalesReturnResponse> listInvoicesForSalesReturn(@Body InvoiceListForSalesReturnRequest request);

    /**
     * Binds the id the same way as getInvoice, but on the sales-return details path.
     */
    @GET("api/v2/invoice/details-for-sales-return/{id}")
    Call<InvoiceDetailsForSalesReturnResponse> getInvoiceDetailsForSalesReturn(
            @Path(value = "id", encoded = true) final Long invoiceId);
}
