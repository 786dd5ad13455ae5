/*
 * Holds the seen-Rx filter sheet's filter as LiveData and offers a fixed set of four approval
 * statuses. The name and label lists are both built from that same STATUSES list.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import filter.SeenRxFilter;

/** The seen-Rx filter sheet's working filter and the approval statuses it offers. */
public class SynoRioFilterViewModel extends ViewModel {

    /**
     * The list is static and built with Arrays.asList, which has a fixed size. add or remove throw
     * UnsupportedOperationException, and set would change what every instance returns.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);
    private final MutableLiveData<SeenRxFilter> filter = new MutableLiveData<>();

    public LiveData<SeenRxFilter> getFilter() {
        return filter;
    }

    public void setFilter(SeenRxFilter value) {
        filter.setValue(value);
    }

    public List<ApprovalStatus> getApprovalStatuses() {
        return STATUSES;
    }

    public List<String> getApprovalStatusNames() {
        // A new list is built from STATUSES on each call.
        return ApprovalStatus.getNameList(STATUSES);
    }

    public List<String> getApprovalStatusLabels() {
        return ApprovalStatus.getDisplayList(STATUSES);
    }
}
