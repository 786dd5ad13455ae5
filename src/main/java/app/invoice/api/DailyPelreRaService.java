package app.invoice.api;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DailyPelreRaListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Daily TA/DA claims on the legacy API: list, and add (which also approves or forwards one). */
public interface DailyPelreRaService {

    @POST("api/daily-ta-da/list")
    Call<DailyPelreRaListResponse> getDailyPelreRaList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/daily-ta-da/add")
    Call<BaseAddResponse> addDailyPelreRa(@Body DailyPelreRaDTO dailyPelreRa);
}
