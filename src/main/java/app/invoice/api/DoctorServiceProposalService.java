/*
 * Retrofit interface for doctor service proposals. It covers the proposal types, the proposal
 * list, details by id, creation and approval. The type list uses the generic SearchCriteriaDTO,
 * while the list, create and approve calls each post their own request class.
 */
package app.invoice.api;

import com.dalveno.generic.dto.DoctorServiceProposalListRequest;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalApproveRequest;
import com.dalveno.generic.dto.doctorDonation.DoctorServiceProposalCreateRequest;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DoctorDonationApproveResponse;
import com.dalveno.generic.response.DoctorServiceProposalDetailsResponse;
import com.dalveno.generic.response.DoctorServiceProposalListResponse;
import com.dalveno.generic.response.DoctorServiceProposalTypeListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DoctorServiceProposalService {
    @POST("api/doctor-service-proposal/type/list")
    Call<DoctorServiceProposalTypeListResponse> getTypeList(@Body SearchCriteriaDTO body);

    /**
     * The list posts a DoctorServiceProposalListRequest, not the generic SearchCriteriaDTO that
     * the type list uses.
     */
    @POST("api/doctor-service-proposal/list")
    Call<DoctorServiceProposalListResponse> getList(@Body DoctorServiceProposalListRequest body);

    @GET("api/doctor-service-proposal/{id}")
    Call<DoctorServiceProposalDetailsResponse> getDetails(@Path("id") Long id);

    /**
     * Creation answers with the shared BaseAddResponse.
     */
    @POST("api/doctor-service-proposal/add")
    Call<BaseAddResponse> create(@Body DoctorServiceProposalCreateRequest body);

    /**
     * Approval posts a request from the doctorDonation DTO package and returns
     * DoctorDonationApproveResponse, not BaseApproveResponse.
     */
    @POST("api/doctor-service-proposal/approve")
    Call<DoctorDonationApproveResponse> approve(@Body DoctorServiceProposalApproveRequest body);
}
