/*
 * Extends the month picker's choices with a LiveData filter model and a fixed list of four
 * approval statuses, given as enums, display labels and names.
 */
package weekend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;
import java.util.List;

import enums.ApprovalStatus;
import model.MonthlyFilterModel;

/** The monthly weekend filter being edited: a month picker's choices plus the approval statuses. */
public class MonthlyFilterViewModel extends MonthPickerViewModel {

    /**
     * Static, so every instance offers the same list. Arrays.asList gives a fixed-size list, so
     * callers can't add to or remove from it.
     */
    private static final List<ApprovalStatus> STATUSES = Arrays.asList(ApprovalStatus.ALL, ApprovalStatus.PENDING,
            ApprovalStatus.APPROVED, ApprovalStatus.REJECTED);

    private final MutableLiveData<MonthlyFilterModel> filter = new MutableLiveData<>();

    public LiveData<MonthlyFilterModel> getFilter() { return filter; }
    public void setFilter(MonthlyFilterModel model) { filter.setValue(model); }
    public List<ApprovalStatus> getStatuses() { return STATUSES; }
    public List<String> getStatusLabels() { return ApprovalStatus.getDisplayList(STATUSES); }
    public List<String> getStatusNames() { return ApprovalStatus.getNameList(STATUSES); }
}
