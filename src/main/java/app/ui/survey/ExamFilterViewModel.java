package app.ui.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.DateRange;

/** The exam answer list's date range, shared with its filter, and the flags that ask the list to load again. */
public class ExamFilterViewModel extends ViewModel {

    private DateRange dateRange;
    private final MutableLiveData<Boolean> loadFlag = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refreshFlag = new MutableLiveData<>(false);

    public DateRange getDateRange() { return dateRange; }
    public void setDateRange(DateRange dateRange) { this.dateRange = dateRange; }
    public LiveData<Boolean> getLoadFlag() { return loadFlag; }
    public void setLoadFlag(Boolean value) { loadFlag.setValue(value); }
    public LiveData<Boolean> getRefreshFlag() { return refreshFlag; }
    public void setRefreshFlag(Boolean value) { refreshFlag.setValue(value); }
}
