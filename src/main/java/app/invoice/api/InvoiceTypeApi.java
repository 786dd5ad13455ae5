/*
 * Retrofit interface with one POST that sends an InvoiceTypeListRequest and returns
 * InvoiceTypeListResponse.
 */
package app.invoice.api;

import com.dalveno.generic.dto.dms.InvoiceTypeListRequest;
import com.dalveno.generic.response.InvoiceTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The invoice type endpoint. */
public interface InvoiceTypeApi {
    @POST("api/dms/invoice-type/list")
    Call<InvoiceTypeListResponse> getInvoiceTypeList(@Body InvoiceTypeListRequest request);
}
