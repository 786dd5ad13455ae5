/*
 * Keeps the filter and an applied flag as two separate LiveData, both empty at first, so observers
 * of either get nothing until it is set. Both setters use setValue and must run on the main
 * thread. Setting the filter before the flag lets a flag observer read the new filter.
 */
package app.exam;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.ExamScheduleFilter;

/** The exam schedule's filter as the filter dialog applied it. */
public class ExamScheduleSharedViewModel extends ViewModel {

    private final MutableLiveData<ExamScheduleFilter> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();

    public LiveData<ExamScheduleFilter> getFilter() { return filter; }
    public void setFilter(ExamScheduleFilter value) { filter.setValue(value); }
    public LiveData<Boolean> getApplied() { return applied; }
    public void setApplied(Boolean value) { applied.setValue(value); }
}
