package surveys;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.DateRange;

/** The survey answer list's filter, shared with its filter dialog, and the flags that ask the list to load again. */
public class SurveyAnswerSharedViewModel extends ViewModel {

    private DateRange filter;
    private final MutableLiveData<Boolean> refreshing = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> retrying = new MutableLiveData<>(false);

    public DateRange getFilter() { return filter; }
    public void setFilter(DateRange filter) { this.filter = filter; }
    public LiveData<Boolean> getRefreshing() { return refreshing; }
    public void setRefreshing(Boolean value) { refreshing.setValue(value); }
    public LiveData<Boolean> getRetrying() { return retrying; }
    public void setRetrying(Boolean value) { retrying.setValue(value); }
}
