/*
 * A Retrofit interface: posting search criteria as the body returns the distributor bank account
 * list, wrapped in an unexecuted Call.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The distributor's bank accounts. */
public interface DistributorBankAccountService {

    @POST("api/distributor-bank-account/list")
    Call<DistributorBankAccountListResponse> getBankAccountList(@Body SearchCriteriaDTO searchCriteria);
}
