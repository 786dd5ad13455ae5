package app.syvanor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.SyvaNorFilter;

/**
 * The field force list's applied filter, shared by the list and its filter dialog: applying a
 * filter asks the list to reload; the list loads once when first shown (refresh).
 */
public class SyvaNorFilterViewModel extends ViewModel {

    private final MutableLiveData<SyvaNorFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> reload = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(true);

    public SyvaNorFilter getFilter() { return filter.getValue(); }
    public void setFilter(SyvaNorFilter value) { filter.setValue(value); }
    public LiveData<SyvaNorFilter> getFilterData() { return filter; }
    public void setApplied(boolean applied) { reload.setValue(applied); }
    public LiveData<Boolean> getReload() { return reload; }
    public void setReload(boolean value) { reload.setValue(value); }
    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(boolean value) { refresh.setValue(value); }
}
