package visit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.VisitFilter;

/**
 * Shared by the visit list, its filter dialog and the details screen: the filter, and the flags
 * that ask the list to load again (loading after a new filter, refresh after a decision).
 */
public class VisitSharedViewModel extends ViewModel {

    private VisitFilter filter;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public VisitFilter getFilter() {
        return filter;
    }

    public void setFilter(VisitFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean value) {
        loading.setValue(value);
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(boolean value) {
        refresh.setValue(value);
    }
}
