/*
 * Declares three Retrofit calls for distributor invoices, mirroring the customer invoice calls
 * with their own paths. A POST searches by criteria, a GET loads one invoice by path id, and a
 * POST carries an approve-or-disapprove decision.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The distributor invoice endpoints: search, one invoice, cancel. */
public interface DistributorInvoiceApi {
    @POST("api/distributor-invoice/search")
    Call<DistributorInvoiceListResponse> search(@Body SearchCriteriaDTO criteria);

    /**
     * A null id is refused by Retrofit because it fills a path segment.
     */
    @GET("api/distributor-invoice/{id}")
    Call<DistributorInvoiceResponse> getInvoice(@Path("id") Long id);

    /**
     * Shares its request and response types with the customer invoice approval.
     */
    @POST("api/distributor-invoice/approve-or-disapprove")
    Call<BaseApproveResponse> approveOrDisapprove(@Body ApproveDisapproveDTO dto);
}
