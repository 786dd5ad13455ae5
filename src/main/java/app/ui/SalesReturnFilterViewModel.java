/*
 * Holds the sales return filter being edited and offers a fixed set of four approval statuses. The
 * labels and values are both built from the same STATUSES list.
 */
package app.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import filter.SalesReturnFilter;

/** The sales return filter dialog's state: the filter being edited and the approval statuses it offers. */
public class SalesReturnFilterViewModel extends ViewModel {

    /**
     * The list is static and fixed-size, so add or remove throw UnsupportedOperationException, and
     * set would change it for every instance.
     */
    private static final List<ApprovalStatus> STATUSES =
            Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING, ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);
    private final MutableLiveData<SalesReturnFilter> filter = new MutableLiveData<>();

    public LiveData<SalesReturnFilter> getFilterLiveData() {
        return filter;
    }

    public void setFilter(SalesReturnFilter value) {
        filter.setValue(value);
    }

    public List<ApprovalStatus> getStatuses() {
        return STATUSES;
    }

    public List<String> getStatusLabels() {
        // A new list is built on each call; the two list getters do not cache.
        return ApprovalStatus.getDisplayList(STATUSES);
    }

    public List<String> getStatusValues() {
        return ApprovalStatus.getNameList(STATUSES);
    }
}
