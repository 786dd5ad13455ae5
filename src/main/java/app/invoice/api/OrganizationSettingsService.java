/*
 * Retrofit call that posts a search body and returns the organization settings list. Nothing is
 * sent until the returned Call is run.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's call for the organization's modular settings. */
public interface OrganizationSettingsService {
    @POST("api/organization-settings/list")
    Call<OrganizationSettingsListResponse> getList(@Body SearchCriteriaDTO searchCriteria);
}
