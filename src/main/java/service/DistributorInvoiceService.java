package service;

import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Creates a distributor invoice from a primary order. */
public interface DistributorInvoiceService {
    @POST("api/distributor-invoice/add")
    Call<BaseAddResponse> addInvoice(@Body DistributorInvoiceDTO invoice);
}
