/*
 * Pairs a plain filter field with two boolean LiveData signals. One screen stores the filter and
 * then raises a signal. The other observes that signal and reads the filter back. Because the
 * filter itself notifies no one, it must be stored before the signal is raised.
 */
package invoice.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.InvoiceFilter;

/** The DMS invoice list's filter, shared by the list and its filter dialog, and its reload flags. */
public class SharedInvoiceListViewModel extends ViewModel {

    /**
     * A plain field, not LiveData: setFilter updates it silently, and it is null until first set.
     */
    private InvoiceFilter filter;
    /**
     * Both signals start at false, so an observer's first callback carries false and should not
     * trigger a reload.
     */
    private final MutableLiveData<Boolean> filterChanged = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refreshRequest = new MutableLiveData<>(false);

    public InvoiceFilter getFilter() {
        return filter;
    }

    public void setFilter(InvoiceFilter filter) {
        this.filter = filter;
    }

    public LiveData<Boolean> getFilterChanged() {
        return filterChanged;
    }

    public void setFilterChanged(boolean changed) {
        filterChanged.setValue(changed);
    }

    public LiveData<Boolean> getRefreshRequest() {
        return refreshRequest;
    }

    public void setRefreshRequest(boolean request) {
        refreshRequest.setValue(request);
    }
}
