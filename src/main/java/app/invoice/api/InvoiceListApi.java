/*
 * Retrofit interface for DMS invoices. Both list calls post an InvoiceSearchCriteria and return
 * the same InvoiceListResponse, and details is a GET by invoice id.
 */
package app.invoice.api;

import com.dalveno.generic.dto.dms.InvoiceSearchCriteria;
import com.dalveno.generic.response.InvoiceDetailsResponse;
import com.dalveno.generic.response.InvoiceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The DMS invoice endpoints: the list, the delivery person's list, one invoice. */
public interface InvoiceListApi {
    @POST("api/dms/invoice/list")
    Call<InvoiceListResponse> getInvoiceList(@Body InvoiceSearchCriteria criteria);

    /**
     * This differs from getInvoiceList only in path, since the body and response types are the
     * same.
     */
    @POST("api/dms/invoice/list-for-delivery-person")
    Call<InvoiceListResponse> getAlternateInvoiceList(@Body InvoiceSearchCriteria criteria);

    @GET("api/dms/invoice/{id}")
    Call<InvoiceDetailsResponse> getInvoiceDetails(@Path("id") Long invoiceId);
}
