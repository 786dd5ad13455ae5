/*
 * Holds the subordinates' DA claim list screen's state: the claims, which are null until set, and
 * summary counts and a total that start at zero, alongside the inherited filter and applied flag.
 * Its request reuses DaCaldeVioViewModel's builder with no approval status, so the filter's dates
 * and user go out without a status limit.
 */
package velvano.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimListDto;
import com.dalveno.generic.dto.velvaNo.SubordinateDaClaimRequestDto;

import java.util.List;

/** Subordinates' DA claims with their summary (days, employees, total), and the filter of the waiting-for-approval screen. */
public class SubordinateDaClaimViewModel extends ParentClaimViewModel {

    private final MutableLiveData<List<SubordinateDaClaimListDto>> claims = new MutableLiveData<>();
    private final MutableLiveData<Integer> daysCount = new MutableLiveData<>(0);
    private final MutableLiveData<Integer> employeeCount = new MutableLiveData<>(0);
    private final MutableLiveData<Double> totalAmount = new MutableLiveData<>(0d);

    /** The request of the filter's range and user: all statuses. */
    public SubordinateDaClaimRequestDto buildRequest(SubordinateDaClaimFilter filter) {
        // Null leaves the request's approvalStatus null, whereas the approval queue sends Pending.
        return DaCaldeVioViewModel.request(filter, null);
    }

    public LiveData<List<SubordinateDaClaimListDto>> getClaims() { return claims; }
    public void setClaims(List<SubordinateDaClaimListDto> value) { claims.setValue(value); }
    public LiveData<Integer> getDaysCount() { return daysCount; }
    /**
     * The holder starts at 0, so an observer unboxing it before the first result gets 0 rather
     * than null.
     */
    public void setDaysCount(int value) { daysCount.setValue(value); }
    public LiveData<Integer> getEmployeeCount() { return employeeCount; }
    public void setEmployeeCount(int value) { employeeCount.setValue(value); }
    public LiveData<Double> getTotalAmount() { return totalAmount; }
    public void setTotalAmount(double value) { totalAmount.setValue(value); }
}
