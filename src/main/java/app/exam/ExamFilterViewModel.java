/*
 * Wraps the filter in LiveData with no initial value, so an observer receives nothing until
 * setFilter is first called. setFilter uses setValue and must run on the main thread.
 */
package app.exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.ExamScheduleFilter;

/** The exam filter dialog's state: the filter being edited. */
public class ExamFilterViewModel extends ViewModel {

    private final MutableLiveData<ExamScheduleFilter> filter = new MutableLiveData<>();

    public LiveData<ExamScheduleFilter> getFilter() { return filter; }
    public void setFilter(ExamScheduleFilter value) { filter.setValue(value); }
}
