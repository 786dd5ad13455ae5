/*
 * Declares one Retrofit POST that sends search criteria in the body and returns the matching
 * contact types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ContactTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContactTypeApi {
    @POST("api/contact-type/list")
    Call<ContactTypeListResponse> getList(@Body SearchCriteriaDTO body);
}
