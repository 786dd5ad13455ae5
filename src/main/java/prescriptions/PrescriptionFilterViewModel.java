package prescriptions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.PrescriptionFilter;

/** The prescription list's filter, and the signals that make the list load again. */
public class PrescriptionFilterViewModel extends ViewModel {

    private PrescriptionFilter filter;
    private boolean userScope;
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public PrescriptionFilter getFilter() {
        return filter;
    }

    public void setFilter(PrescriptionFilter filter) {
        this.filter = filter;
    }

    /** Whether the list is about the user's subordinates rather than the user. */
    public void setUserScope(boolean userScope) {
        this.userScope = userScope;
    }

    public boolean isUserScope() {
        return userScope;
    }

    public LiveData<Boolean> getReloadSignal() {
        return reload;
    }

    public LiveData<Boolean> getRefreshSignal() {
        return refresh;
    }

    public void setReloading(boolean reloading) {
        reload.setValue(reloading);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setValue(refreshing);
    }
}
