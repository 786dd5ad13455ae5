/*
 * Holds the visit filter dialog's working filter in LiveData. It offers four approval statuses,
 * whose labels and names both come from ApprovalStatus, built from the same list.
 */
package visit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import filter.VisitFilter;

/** The visit filter dialog's copy of the filter, and the approval statuses it offers. */
public class VisitFilterViewModel extends ViewModel {

    private final List<ApprovalStatus> statuses = Arrays.asList(ApprovalStatus.ALL,
            ApprovalStatus.WAITING_FOR_APPROVAL, ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);
    private final MutableLiveData<VisitFilter> filter = new MutableLiveData<>();

    public List<ApprovalStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusLabels() {
        return ApprovalStatus.getDisplayList(statuses);
    }

    public List<String> getStatusNames() {
        return ApprovalStatus.getNameList(statuses);
    }

    /**
     * Returned as MutableLiveData, so callers can set the filter directly as well as through
     * setFilter.
     */
    public MutableLiveData<VisitFilter> getFilter() {
        return filter;
    }

    public void setFilter(VisitFilter filter) {
        this.filter.setValue(filter);
    }
}
