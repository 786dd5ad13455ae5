/*
 * A Retrofit interface of two report calls that take the same by-user criteria as their body. One
 * returns the rows and the other the totals, so sending the same criteria to both keeps them
 * matched.
 */
package service;

import com.dalveno.generic.dto.dms.InvoiceAndDueByUserCriteria;
import com.dalveno.generic.response.InvoiceAndDueListByUserResponse;
import com.dalveno.generic.response.InvoiceAndDueReportTotalResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The invoice and due report by user, and its totals. */
public interface InvoiceAndDueApi {

    @POST("api/report/invoice-and-due/list")
    Call<InvoiceAndDueListByUserResponse> getInvoiceAndDueList(@Body InvoiceAndDueByUserCriteria dto);

    @POST("api/report/invoice-and-due/total")
    Call<InvoiceAndDueReportTotalResponse> getInvoiceAndDueTotal(@Body InvoiceAndDueByUserCriteria dto);
}
