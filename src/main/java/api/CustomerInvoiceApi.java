package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerInvoiceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The customer (secondary) invoice endpoints. */
public interface CustomerInvoiceApi {
    @POST("api/customer-invoice/list")
    Call<CustomerInvoiceListResponse> getInvoiceList(@Body SearchCriteriaDTO criteria);
}
