/*
 * A Retrofit interface of the weekend request endpoints. Two POST calls list requests by search
 * criteria, one of them as a monthly list. The third posts one request DTO and returns the base
 * add response. Each returns an unexecuted Call.
 */
package service;

import com.dalveno.generic.dto.AlriViaDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.AlriViaListResponse;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.MonthlyWeekendListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WeekendRequestService {
    @POST("api/weekend-request/list")
    Call<AlriViaListResponse> list(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/weekend-request/monthly-list")
    Call<MonthlyWeekendListResponse> monthlyList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/weekend-request/add")
    Call<BaseAddResponse> add(@Body AlriViaDTO weekendRequest);
}
