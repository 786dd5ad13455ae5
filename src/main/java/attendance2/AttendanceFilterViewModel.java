/*
 * Holds the attendance filter a dialog is editing as LiveData, so its observers see each new
 * value. setFilter uses setValue, so it must be called on the main thread.
 */
package attendance2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.AttendanceFilter;

/** The attendance filter being edited in a filter dialog. */
public class AttendanceFilterViewModel extends ViewModel {

    private final MutableLiveData<AttendanceFilter> filter = new MutableLiveData<>();

    public LiveData<AttendanceFilter> getFilter() { return filter; }
    public void setFilter(AttendanceFilter value) { filter.setValue(value); }
}
