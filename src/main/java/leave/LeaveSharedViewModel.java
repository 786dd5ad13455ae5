package leave;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.LeaveFilter;

/**
 * What the leave screens share in their activity: the list's filter, whether it shows the user's
 * own leaves only, and the flags that make the list reload (refresh after a new filter, sync after
 * a leave was added, edited, approved or rejected).
 */
public class LeaveSharedViewModel extends ViewModel {

    private final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> syncFlag = new MutableLiveData<>(false);
    private LeaveFilter filter;
    private boolean selfOnly;

    public LiveData<Boolean> getRefreshFlag() { return refreshFlag; }
    public void setRefreshFlag(boolean refresh) { refreshFlag.setValue(refresh); }
    public LiveData<Boolean> getSyncFlag() { return syncFlag; }
    public void setSyncFlag(boolean sync) { syncFlag.setValue(sync); }
    public LeaveFilter getFilter() { return filter; }
    public void setFilter(LeaveFilter filter) { this.filter = filter; }
    public boolean isSelfOnly() { return selfOnly; }
    public void setSelfOnly(boolean selfOnly) { this.selfOnly = selfOnly; }
}
