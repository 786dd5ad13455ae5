package caldevio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.ClaimFilter;

/**
 * Shared by the TA/DA claim screens of one activity: the list's filter, whether the list is an
 * approver's, and the signals that make the list load again (a new filter, an approval).
 */
public class SharedFilterViewModel extends ViewModel {

    private final MutableLiveData<ClaimFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> approvalMode = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> resetSignal = new MutableLiveData<>(false);

    public LiveData<ClaimFilter> getFilter() { return filter; }
    public void setFilter(ClaimFilter value) { filter.setValue(value); }
    public LiveData<Boolean> getApprovalMode() { return approvalMode; }
    public void setApprovalMode(boolean value) { approvalMode.setValue(value); }
    public LiveData<Boolean> getRefreshSignal() { return refreshSignal; }
    public void setRefreshSignal(Boolean value) { refreshSignal.setValue(value); }
    public LiveData<Boolean> getResetSignal() { return resetSignal; }
    public void setResetSignal(Boolean value) { resetSignal.setValue(value); }
}
