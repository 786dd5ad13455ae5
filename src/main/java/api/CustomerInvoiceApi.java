/*
 * Declares three Retrofit calls for customer invoices. One POST searches with criteria in the
 * body, one GET fetches a single invoice by an id placed in the path, and one POST sends an
 * approve-or-disapprove decision.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The customer invoice endpoints: search, one invoice, cancel. */
public interface CustomerInvoiceApi {
    @POST("api/customer-invoice/search")
    Call<CustomerInvoiceListResponse> search(@Body SearchCriteriaDTO criteria);

    /**
     * The id fills the path segment; Retrofit rejects a null path value when it builds the
     * request.
     */
    @GET("api/customer-invoice/{id}")
    Call<CustomerInvoiceResponse> getInvoice(@Path("id") Long id);

    /**
     * Answered with the same BaseApproveResponse type the other approval calls use.
     */
    @POST("api/customer-invoice/approve-or-disapprove")
    Call<BaseApproveResponse> approveOrDisapprove(@Body ApproveDisapproveDTO dto);
}
