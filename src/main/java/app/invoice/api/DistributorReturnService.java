/*
 * Retrofit interface for distributor returns. Add and refund post a DistributorReturnDTO and both
 * return BaseMultipleAddResponse, approval posts an ApproveDisapproveDTO, details is a GET by id,
 * and the list posts search criteria.
 */
package app.invoice.api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.DistributorReturnListResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The distributor (primary) product return calls. */
public interface DistributorReturnService {

    /** Adds the returns in the DTO's list, one per product. */
    @POST("api/distributor-return/add")
    Call<BaseMultipleAddResponse> addReturns(@Body DistributorReturnDTO dto);

    @GET("api/distributor-return/{id}")
    Call<DistributorReturnDetailsResponse> getDistributorReturnDetails(@Path("id") Long id);

    /**
     * Unlike the customer return approval, this posts an ApproveDisapproveDTO and not the return
     * DTO itself.
     */
    @POST("api/distributor-return/approve")
    Call<BaseApproveResponse> approveDistributorReturn(@Body ApproveDisapproveDTO dto);

    /**
     * Refund uses the same body and response types as addReturns, and only the path differs.
     */
    @POST("api/distributor-return/refund")
    Call<BaseMultipleAddResponse> refund(@Body DistributorReturnDTO dto);

    @POST("api/distributor-return/list")
    Call<DistributorReturnListResponse> getDistributorReturnList(@Body SearchCriteriaDTO criteria);
}
