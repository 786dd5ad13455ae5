/*
 * Declares one POST that sends search criteria and returns the shift list as an
 * IxvoTixListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.IxvoTixListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailyShiftService {
    @POST("api/shift/list")
    Call<IxvoTixListResponse> getIxvoTixList(@Body SearchCriteriaDTO searchCriteria);
}
