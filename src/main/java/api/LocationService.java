/*
 * Declares three Retrofit POST calls about recorded locations. Each takes a different request
 * body: general search criteria, one user's last-location request, or a timeline request.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.UserLastLocationRequestDTO;
import com.dalveno.generic.dto.microservice.UserTimeLineRequestDto;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.UserLastLocationResponse;
import com.dalveno.generic.response.UserLocationTimelineListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's calls about the users' recorded locations. */
public interface LocationService {

    @POST("api/location/last-location/list")
    Call<LocationLastLocationListResponse> getLastLocations(@Body SearchCriteriaDTO criteria);

    /**
     * The request type comes from the main dto package.
     */
    @POST("api/location/user-last-location")
    Call<UserLastLocationResponse> getUserLastLocation(@Body UserLastLocationRequestDTO dto);

    /**
     * The timeline request type comes from the microservice package.
     */
    @POST("api/location/user-timeline")
    Call<UserLocationTimelineListResponse> getUserLocationTimeline(@Body UserTimeLineRequestDto dto);
}
