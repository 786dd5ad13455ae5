/*
 * Retrofit interface with a single POST that sends a SearchCriteriaDTO body and gives back a Call
 * yielding ChemistTypeListResponse once executed.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ChemistTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ChemistTypeApi {

    @POST("api/chemist-type/list")
    Call<ChemistTypeListResponse> getChemistTypeList(@Body SearchCriteriaDTO criteria);
}
