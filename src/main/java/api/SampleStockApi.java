/*
 * Retrofit calls for sample stock: the stock list and its usage report, plus the allocation list
 * and its approve-or-disapprove decision. The three read calls all POST a SearchCriteriaDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SampleStockAllocationListResponse;
import com.dalveno.generic.response.SampleStockListResponse;
import com.dalveno.generic.response.SampleStockUsageReportResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SampleStockApi {
    @POST("api/sample-stock/list")
    Call<SampleStockListResponse> getSampleStockList(@Body SearchCriteriaDTO searchCriteria);

    @POST("api/sample-stock-allocation/list")
    Call<SampleStockAllocationListResponse> getSampleStockAllocationList(@Body SearchCriteriaDTO searchCriteria);

    /**
     * This decision posts to the sample-stock-allocation path, not the sample-stock path. One
     * endpoint takes both approval and disapproval, carried in the DTO.
     */
    @POST("api/sample-stock-allocation/approve")
    Call<BaseApproveResponse> approveDisapprove(@Body ApproveDisapproveDTO dto);

    @POST("api/sample-stock/usage-report")
    Call<SampleStockUsageReportResponse> getSampleStockUsageReport(@Body SearchCriteriaDTO searchCriteria);
}
