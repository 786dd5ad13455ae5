/*
 * Retrofit interface for customer returns. Approve, add and refund all post a CustomerReturnDTO,
 * details is a GET by id, and the list posts search criteria.
 */
package app.invoice.api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.CustomerReturnListResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The customer (secondary) product return calls. */
public interface CustomerReturnService {

    /**
     * Approval posts the whole CustomerReturnDTO, unlike DistributorReturnService, whose approve
     * call posts an ApproveDisapproveDTO.
     */
    @POST("api/customer-return/approve")
    Call<BaseApproveResponse> approve(@Body CustomerReturnDTO dto);

    /** Adds the returns in the DTO's list, one per product. */
    @POST("api/customer-return/add")
    Call<BaseMultipleAddResponse> addReturns(@Body CustomerReturnDTO dto);

    @GET("api/customer-return/{id}")
    Call<CustomerReturnDetailsResponse> getCustomerReturnDetails(@Path("id") Long id);

    /**
     * Refund returns BaseMultipleAddResponse, the same type as addReturns, even though its path is
     * refund rather than add.
     */
    @POST("api/customer-return/refund")
    Call<BaseMultipleAddResponse> refund(@Body CustomerReturnDTO dto);

    @POST("api/customer-return/list")
    Call<CustomerReturnListResponse> getCustomerReturnList(@Body SearchCriteriaDTO criteria);
}
