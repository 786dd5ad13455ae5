/*
 * Shares an AlphaInvoiceFilter between the Alpha list and its dialog, along with two boolean
 * signals. The filter is a plain field, so the writer stores it and then raises a signal, and the
 * observer reads it back on notification.
 */
package invoice3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The Alpha invoice list's filter, shared with its filter dialog, and its reload signals. */
public class InvoiceFilterViewModel extends ViewModel {

    /**
     * Null until setFilter; changing it notifies nobody.
     */
    private AlphaInvoiceFilter filter;
    /**
     * Both signals start false, so an observer's first callback should not reload.
     */
    private final MutableLiveData<Boolean> filterSignal = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> reloadSignal = new MutableLiveData<>(false);

    public AlphaInvoiceFilter getFilter() { return filter; }
    public void setFilter(AlphaInvoiceFilter filter) { this.filter = filter; }
    public LiveData<Boolean> getFilterSignal() { return filterSignal; }
    public void setFilterSignal(boolean value) { filterSignal.setValue(value); }
    public LiveData<Boolean> getReloadSignal() { return reloadSignal; }
    public void setReloadSignal(boolean value) { reloadSignal.setValue(value); }
}
