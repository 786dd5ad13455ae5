/*
 * Holds the payment filter dialog's criteria as LiveData and a fixed list of four approval
 * statuses, All first. The label and name lists derive from that list in the same order, so index
 * i means the same status in all three.
 */
package dms.payment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import filter.FilterCriteria;

/** The DMS payment filter dialog's draft criteria and the approval statuses it offers. */
public class PaymentFilterViewModel extends ViewModel {

    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING, ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    private final MutableLiveData<FilterCriteria> criteria = new MutableLiveData<>();

    public LiveData<FilterCriteria> getCriteria() {
        return criteria;
    }

    public void setCriteria(FilterCriteria value) {
        criteria.setValue(value);
    }

    public List<ApprovalStatus> getApprovalStatuses() {
        // The same list instance comes back every time; Arrays.asList rejects adding or removing.
        return STATUSES;
    }

    public List<String> getStatusLabels() {
        return ApprovalStatus.getDisplayList(STATUSES);
    }

    public List<String> getStatusNames() {
        return ApprovalStatus.getNameList(STATUSES);
    }
}
