/*
 * Retrofit interface for MPO-wise payment collection. The list posts its own list request DTO, and
 * details is a GET by id.
 */
package app.invoice.api;

import com.dalveno.generic.dto.mpoWisePayment.MpoWIsePaymentCollectionListRequestDTO;
import com.dalveno.generic.response.MpoWisePaymentCollectionDetailsResponse;
import com.dalveno.generic.response.MpoWisePaymentCollectionListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The MPO-wise payment collection calls: list and details. */
public interface MpoWisePaymentCollectionService {

    @POST("api/mpo-wise-payment-collection/list")
    Call<MpoWisePaymentCollectionListResponse> getList(@Body MpoWIsePaymentCollectionListRequestDTO dto);

    /**
     * The id fills the path segment, and a null id causes Retrofit to throw before anything is
     * sent.
     */
    @GET("api/mpo-wise-payment-collection/{id}")
    Call<MpoWisePaymentCollectionDetailsResponse> getDetails(@Path("id") Long id);
}
