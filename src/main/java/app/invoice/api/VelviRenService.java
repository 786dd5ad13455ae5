/*
 * Retrofit call that posts a MarketProductTargetAchievementRequestDto, not the shared search
 * criteria, to the market-product target achievement list path.
 */
package app.invoice.api;

import com.dalveno.generic.dto.targetAndAchievementV2.MarketProductTargetAchievementRequestDto;
import com.dalveno.generic.response.MarketProductTargetAchievementResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The market-product target and achievement report. */
public interface VelviRenService {

    @POST("api/market-product-target-achievement/list")
    Call<MarketProductTargetAchievementResponse> getAchievement(@Body MarketProductTargetAchievementRequestDto dto);
}
