/*
 * A Retrofit interface: posting search criteria as the body returns the organization bank account
 * list, wrapped in an unexecuted Call.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The organization's bank accounts. */
public interface OrganizationBankAccountService {

    @POST("api/organization-bank-account/list")
    Call<OrganizationBankAccountListResponse> getBankAccountList(@Body SearchCriteriaDTO searchCriteria);
}
