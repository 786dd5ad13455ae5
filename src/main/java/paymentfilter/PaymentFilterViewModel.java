/*
 * Keeps the filter dialog's draft DateRangeFilter in LiveData. It starts empty, so observers and
 * getValue see null until setFilter is first called.
 */
package paymentfilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The gross payment filter dialog's draft filter. */
public class PaymentFilterViewModel extends ViewModel {

    private final MutableLiveData<DateRangeFilter> filter = new MutableLiveData<>();

    public LiveData<DateRangeFilter> getFilter() {
        return filter;
    }

    public void setFilter(DateRangeFilter value) {
        filter.setValue(value);
    }
}
