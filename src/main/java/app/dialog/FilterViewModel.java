/*
 * Holds a dialog's chosen range and a flag announcing that it was applied. The range is a plain
 * field, read on demand and null until set. Only the flag is LiveData, starting at false, so
 * observers react to the flag and then read the range.
 */
package app.dialog;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** A screen's period filter, and the signal that it was applied. */
public class FilterViewModel extends ViewModel {

    private DateRangeFilter filter;
    private final MutableLiveData<Boolean> filterApplied = new MutableLiveData<>(false);

    public DateRangeFilter getFilter() {
        return filter;
    }

    public void setFilter(DateRangeFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getFilterApplied() {
        return filterApplied;
    }

    public void setFilterApplied(Boolean value) {
        filterApplied.setValue(value);
    }
}
