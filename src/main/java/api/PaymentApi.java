/*
 * Declares five Retrofit calls for payments: a criteria search, details by an id in the path, two
 * writes that send a whole PaymentDTO, and an approve-or-disapprove decision. Each call returns an
 * unexecuted Call.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.PaymentDetailsResponse;
import com.dalveno.generic.response.PaymentListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The server's payment calls: list, details, add, submit and approve. */
public interface PaymentApi {

    @POST("api/payment/list")
    Call<PaymentListResponse> getPaymentList(@Body SearchCriteriaDTO searchCriteria);

    @GET("api/payment/{id}")
    Call<PaymentDetailsResponse> getPaymentDetails(@Path("id") Long id);

    /**
     * Add and submit take the same DTO and response type and differ only in path.
     */
    @POST("api/payment/add")
    Call<BaseAddResponse> addPayment(@Body PaymentDTO payment);

    @POST("api/payment/submit")
    Call<BaseAddResponse> submitPayment(@Body PaymentDTO payment);

    /**
     * Sends an ApproveDisapproveDTO and is answered with BaseApproveResponse.
     */
    @POST("api/payment/approve-disapprove")
    Call<BaseApproveResponse> approvePayment(@Body ApproveDisapproveDTO dto);
}
