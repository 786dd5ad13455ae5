/*
 * One Retrofit POST sending search criteria as the body; the returned Call does nothing until
 * executed or enqueued.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The company's bank accounts. */
public interface BankAccountService {

    @POST("api/bank-account/list")
    Call<BankAccountListResponse> getBankAccountList(@Body SearchCriteriaDTO dto);
}
