/*
 * Retrofit interface for the notice board: a filtered list sent as a posted search body, one
 * notice fetched by id, and a GET with no arguments that asks whether there are updates. Each
 * method returns a Call that sends nothing until it is executed or enqueued.
 */
package app.invoice.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.NoticeBoardDetailsResponse;
import com.dalveno.generic.response.NoticeBoardHasUpdateResponse;
import com.dalveno.generic.response.NoticeBoardListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NoticeBoardService {
    @POST("api/notice-board/list")
    Call<NoticeBoardListResponse> getList(@Body SearchCriteriaDTO searchCriteria);

    @GET("api/notice-board/{id}")
    Call<NoticeBoardDetailsResponse> getDetails(@Path("id") Long id);

    @GET("api/notice-board/has-update")
    Call<NoticeBoardHasUpdateResponse> getHasUpdate();
}
