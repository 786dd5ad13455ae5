/*
 * Shared between the filter dialog and the report screen of one activity. The dialog replaces the
 * filter whole, then sets the flag to true on apply.
 */
package salesreport;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.SalesReportFilter;

/** The sales report's filter (there from the start) and the signal to fetch the report again. */
public class SalesReportFilterViewModel extends ViewModel {

    /**
     * Starts with an empty filter, so getValue() is non-null until something sets null.
     */
    private final MutableLiveData<SalesReportFilter> filter = new MutableLiveData<>(new SalesReportFilter());
    /**
     * Starts false, so creating the view model requests no fetch.
     */
    private final MutableLiveData<Boolean> fetchRequested = new MutableLiveData<>(false);

    public LiveData<SalesReportFilter> getFilter() {
        return filter;
    }

    public void setFilter(SalesReportFilter value) {
        filter.setValue(value);
    }

    public LiveData<Boolean> getFetchRequested() {
        return fetchRequested;
    }

    public void setFetchRequested(Boolean value) {
        fetchRequested.setValue(value);
    }
}
