package service;

import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.response.BaseAddResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Creates a customer invoice from a secondary order. */
public interface CustomerInvoiceService {
    @POST("api/customer-invoice/add")
    Call<BaseAddResponse> addInvoice(@Body CustomerInvoiceDTO invoice);
}
