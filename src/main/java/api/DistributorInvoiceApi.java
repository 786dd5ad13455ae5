package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorInvoiceListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The distributor (primary) invoice endpoints. */
public interface DistributorInvoiceApi {
    @POST("api/distributor-invoice/list")
    Call<DistributorInvoiceListResponse> getInvoiceList(@Body SearchCriteriaDTO criteria);
}
