package attendance2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.AttendanceFilter;

/**
 * What the attendance screens share in their activity: the list's filter and the signals that make
 * the list load again (reload after a new filter, refresh after an attendance was given, approved
 * or rejected).
 */
public class AttendanceSharedViewModel extends ViewModel {

    private final MutableLiveData<Boolean> reloadSignal = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>(false);
    private AttendanceFilter filter;
    private boolean pendingOnly;

    public AttendanceFilter getFilter() { return filter; }
    public void setFilter(AttendanceFilter filter) { this.filter = filter; }
    public LiveData<Boolean> getReloadSignal() { return reloadSignal; }
    public void setReloadSignal(boolean signal) { reloadSignal.setValue(signal); }
    public LiveData<Boolean> getRefreshSignal() { return refreshSignal; }
    public void setRefreshSignal(boolean signal) { refreshSignal.setValue(signal); }

    /** Asks the list to load again. */
    public void refresh(Boolean refresh) {
        refreshSignal.setValue(refresh);
    }

    /** Whether the list shows only the records still waiting for a decision. */
    public void setPendingOnly(boolean pendingOnly) { this.pendingOnly = pendingOnly; }
}
