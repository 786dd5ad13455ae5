package app.invoice.api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The customer (secondary) product return calls. */
public interface CustomerReturnService {

    @POST("api/customer-return/approve")
    Call<BaseApproveResponse> approve(@Body CustomerReturnDTO dto);
}
