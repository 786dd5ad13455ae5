/*
 * A Retrofit interface whose one call posts search criteria to the competitor brand list endpoint
 * and returns an unexecuted Call.
 */
package service;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CompetitorBrandListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CompetitorBrandListApi {
    @POST("api/competitor-brand/list")
    Call<CompetitorBrandListResponse> fetchCompetitorBrands(@Body SearchCriteriaDTO searchCriteria);
}
