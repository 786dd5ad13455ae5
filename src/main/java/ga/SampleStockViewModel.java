/*
 * Lets the month picker hand its choice on through observable values. The filter has no value
 * until a month is picked, and refresh starts false.
 */
package ga;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.SampleStockAllocationCalendar;

/** The allocation list's filter (its month) and its refresh flag. */
public class SampleStockViewModel extends ViewModel {

    private final MutableLiveData<SampleStockAllocationCalendar> filter = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public LiveData<SampleStockAllocationCalendar> getFilter() {
        return filter;
    }

    public void setFilter(SampleStockAllocationCalendar value) {
        filter.setValue(value);
    }

    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void setRefresh(boolean value) {
        refresh.setValue(value);
    }
}
