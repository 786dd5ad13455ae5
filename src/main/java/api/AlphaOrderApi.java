/*
 * Declares three Retrofit POST calls, each sending its request object as the body. Every method
 * returns an unexecuted Call, which the caller runs with execute or enqueue.
 */
package api;

import com.dalveno.generic.dto.alphaOrder.AlphaOrderListRequest;
import com.dalveno.generic.dto.alphaOrder.WaitingForApprovalListRequestDTO;
import com.dalveno.generic.dto.dms.OrderPreviewRequest;
import com.dalveno.generic.response.AlphaOrderListResponse;
import com.dalveno.generic.response.AlphaOrderPreviewResponse;
import com.dalveno.generic.response.WaitingForApprovalListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The Alpha order lists and the server's pricing preview. */
public interface AlphaOrderApi {

    /**
     * Paths have no leading slash, so they resolve under the Retrofit base URL.
     */
    @POST("api/alpha/order/list")
    Call<AlphaOrderListResponse> getAlphaOrderList(@Body AlphaOrderListRequest request);

    @POST("api/alpha/order/waiting-for-approval")
    Call<WaitingForApprovalListResponse> getWaitingForApprovalList(@Body WaitingForApprovalListRequestDTO request);

    /**
     * The request type comes from the dms package while the response is the Alpha preview type.
     */
    @POST("api/alpha/order/preview")
    Call<AlphaOrderPreviewResponse> getAlphaOrderPreview(@Body OrderPreviewRequest request);
}
