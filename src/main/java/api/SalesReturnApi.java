/*
 * Each method maps one DMS sales-return endpoint to a Retrofit Call. Reads by id use GET with the
 * id in the path; lists and writes POST a request DTO that is specific to that endpoint. All four
 * add and update calls return the same BaseMicroServiceAddResponse type. The invoice lookups can
 * be used first to find the invoice that a with-invoice add or update refers to.
 */
package api;

import com.dalveno.generic.dto.dms.AddReturnRequest;
import com.dalveno.generic.dto.dms.AddReturnWithInvoiceRequest;
import com.dalveno.generic.dto.dms.InvoiceListForSalesReturnRequest;
import com.dalveno.generic.dto.dms.ReturnListRequestDto;
import com.dalveno.generic.dto.dms.UpdateReturnRequest;
import com.dalveno.generic.dto.dms.UpdateReturnWithInvoiceRequest;
import com.dalveno.generic.response.BaseMicroServiceAddResponse;
import com.dalveno.generic.response.InvoiceDetailsForSalesReturnResponse;
import com.dalveno.generic.response.InvoiceListForSalesReturnResponse;
import com.dalveno.generic.response.SalesReturnDetailsResponse;
import com.dalveno.generic.response.SalesReturnListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The DMS sales return calls: list, details, add and update (with or without an invoice), and the invoices a return may refer to. */
public interface SalesReturnApi {

    @POST("api/sales-return/list")
    Call<SalesReturnListResponse> getReturnList(@Body ReturnListRequestDto dto);

    /**
     * The id fills the {id} path segment. A null id fails when Retrofit builds the request, before
     * anything is sent.
     */
    @GET("api/sales-return/{id}")
    Call<SalesReturnDetailsResponse> getReturnDetails(@Path("id") Long id);

    @POST("api/sales-return/add")
    Call<BaseMicroServiceAddResponse> addReturn(@Body AddReturnRequest dto);

    /**
     * Differs from addReturn only in its request type and path. The response type is the same, so
     * the caller cannot tell the two apart by their result.
     */
    @POST("api/sales-return/add-with-invoice")
    Call<BaseMicroServiceAddResponse> addReturnWithInvoice(@Body AddReturnWithInvoiceRequest dto);

    @POST("api/sales-return/update")
    Call<BaseMicroServiceAddResponse> updateReturn(@Body UpdateReturnRequest dto);

    /**
     * Update mirrors add: there is a plain variant and an invoice variant, each with its own DTO.
     */
    @POST("api/sales-return/update-with-invoice")
    Call<BaseMicroServiceAddResponse> updateReturnWithInvoice(@Body UpdateReturnWithInvoiceRequest dto);

    @POST("api/sales-return/invoice/list")
    Call<InvoiceListForSalesReturnResponse> getInvoiceList(@Body InvoiceListForSalesReturnRequest dto);

    /**
     * Reads an invoice by id under the invoice/ path, which is separate from the return's own
     * details endpoint.
     */
    @GET("api/sales-return/invoice/{id}")
    Call<InvoiceDetailsForSalesReturnResponse> getInvoiceDetails(@Path("id") Long id);
}
