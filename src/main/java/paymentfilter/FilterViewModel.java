package paymentfilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The gross payment list's filter, and the signal that a new one was applied. */
public class FilterViewModel extends ViewModel {

    private DateRangeFilter dateRange;
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public DateRangeFilter getDateRange() {
        return dateRange;
    }

    public void setDateRange(DateRangeFilter dateRange) {
        this.dateRange = dateRange;
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean value) {
        refresh.setValue(value);
    }
}
