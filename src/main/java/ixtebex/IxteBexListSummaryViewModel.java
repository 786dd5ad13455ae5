/*
 * Holds the doctor-order list's filter as a plain field, plus two boolean LiveData signals. The
 * dialog stores the filter through setDateFilter and then sets refreshing to true, and the list
 * observes the signal and reads the filter.
 */
package ixtebex;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.DoctorOrderFilter;

/** The doctor-order list's filter, and the signals that ask the list to fetch again. */
public class IxteBexListSummaryViewModel extends ViewModel {

    /**
     * Not observable and null until the first Apply; readers must null-check it.
     */
    private DoctorOrderFilter filter;
    /**
     * Both signals start false, so an observer's first callback carries false.
     */
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public DoctorOrderFilter getFilter() {
        return filter;
    }

    public void setDateFilter(DoctorOrderFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean value) {
        refreshing.setValue(value);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void setLoading(boolean value) {
        loading.setValue(value);
    }
}
