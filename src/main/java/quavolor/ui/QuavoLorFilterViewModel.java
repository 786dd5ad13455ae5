/*
 * Holds the filter the sheet edits in LiveData and serves one fixed list of approval statuses,
 * both as values and as the names and labels ApprovalStatus derives from that same list.
 */
package quavolor.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import surveyfilter.QuavoLorFilter;

/** The Rx survey filter sheet's working filter and the approval statuses it offers. */
public class QuavoLorFilterViewModel extends ViewModel {

    /**
     * Fixed order ALL, PENDING, APPROVED, REJECTED; Arrays.asList gives a fixed-size list, so
     * callers of getStatuses can't add or remove entries.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);
    private final MutableLiveData<QuavoLorFilter> filter = new MutableLiveData<>();

    public LiveData<QuavoLorFilter> getFilter() {
        return filter;
    }

    public void setFilter(QuavoLorFilter value) {
        filter.setValue(value);
    }

    public List<ApprovalStatus> getStatuses() {
        return STATUSES;
    }

    public List<String> getStatusNames() {
        return ApprovalStatus.getNameList(STATUSES);
    }

    public List<String> getStatusLabels() {
        return ApprovalStatus.getDisplayList(STATUSES);
    }
}
