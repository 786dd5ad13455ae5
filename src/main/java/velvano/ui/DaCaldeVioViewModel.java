/*
 * Holds the waiting-for-approval DA claim screen's state: the claim list and a date-range text,
 * which start null, and a user count and total, which start at zero. It also turns the inherited
 * filter into a server request marked Pending, through a static builder that
 * SubordinateDaClaimViewModel reuses with no status.
 */
package velvano.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimRequestDto;

import java.util.List;

import util.DateUtils;

/** The filter of the subordinates' DA claim list, and the waiting-for-approval queue with its date range and totals. */
public class DaCaldeVioViewModel extends ParentClaimViewModel {

    private final MutableLiveData<List<SubordinateDaClaimListDto>> claimList = new MutableLiveData<>();
    private final MutableLiveData<String> dateRange = new MutableLiveData<>();
    private final MutableLiveData<Integer> userCount = new MutableLiveData<>(0);
    private final MutableLiveData<Double> totalAmount = new MutableLiveData<>(0d);

    /** The request of the filter's range and user, of the claims still waiting for approval. */
    public SubordinateDaClaimRequestDto buildRequest(SubordinateDaClaimFilter filter) {
        return request(filter, "Pending");
    }

    /**
     * Copies only the filter's dates and user into the request; its market and entry are not sent.
     * Each one is copied only when present, so a null filter gives a request with only the status
     * set. Example: a filter with just an end date yields toDate plus approvalStatus.
     */
    static SubordinateDaClaimRequestDto request(SubordinateDaClaimFilter filter, String approvalStatus) {
        SubordinateDaClaimRequestDto request = new SubordinateDaClaimRequestDto();
        if (filter != null) {
            if (filter.getStartDate() != null) request.setFromDate(DateUtils.toDate(filter.getStartDate()));
            if (filter.getEndDate() != null) request.setToDate(DateUtils.toDate(filter.getEndDate()));
            if (filter.getSyvaNor() != null) request.setUserId(filter.getSyvaNor().getId());
        }
        request.setApprovalStatus(approvalStatus);
        return request;
    }

    public LiveData<List<SubordinateDaClaimListDto>> getClaimList() { return claimList; }
    /**
     * setValue has to run on the main thread; observers get the list straight away.
     */
    public void setClaimList(List<SubordinateDaClaimListDto> value) { claimList.setValue(value); }
    public LiveData<String> getDateRange() { return dateRange; }
    public void setDateRange(String value) { dateRange.setValue(value); }
    public LiveData<Integer> getUserCount() { return userCount; }
    public void setUserCount(int value) { userCount.setValue(value); }
    public LiveData<Double> getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double value) { totalAmount.setValue(value); }
}
