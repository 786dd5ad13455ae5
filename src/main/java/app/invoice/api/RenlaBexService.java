/*
 * Retrofit calls on the distance-wise TA/DA rule paths. A GET with no parameters returns the rule
 * for the my-location path, and a post adds a rule built from its DTO.
 */
package app.invoice.api;

import com.dalveno.generic.dto.UserDistanceWiseTaDaRuleDto;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TaDaRuleGetMyLocationResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Distance-wise TA/DA rules: the user's own, and add one. */
public interface RenlaBexService {

    @GET("api/distance-wise-ta-da-rule/my-location")
    Call<TaDaRuleGetMyLocationResponse> getMyLocation();

    @POST("api/distance-wise-ta-da-rule/add")
    Call<BaseAddResponse> addRule(@Body UserDistanceWiseTaDaRuleDto rule);
}
