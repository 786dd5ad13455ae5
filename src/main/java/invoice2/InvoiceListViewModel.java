/*
 * Shares a plain filter field and two boolean signals between the payment list and its filter
 * dialog. The writer stores the filter first and then raises a signal, and the observer reads the
 * filter on notification.
 */
package invoice2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.InvoiceFilter;

/** The payment invoice list's filter, shared by the list and its filter dialog, and its reload flags. */
public class InvoiceListViewModel extends ViewModel {

    /**
     * Not observable; null until setFilter is first called.
     */
    private InvoiceFilter filter;
    /**
     * Both signals start false, so the first callback an observer gets should not start a reload.
     */
    private final MutableLiveData<Boolean> refreshSignal = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> reloadSignal = new MutableLiveData<>(false);

    public InvoiceFilter getFilter() { return filter; }
    public void setFilter(InvoiceFilter filter) { this.filter = filter; }
    public LiveData<Boolean> getRefreshSignal() { return refreshSignal; }
    public void setRefreshSignal(boolean value) { refreshSignal.setValue(value); }
    public LiveData<Boolean> getReloadSignal() { return reloadSignal; }
    public void setReloadSignal(boolean value) { reloadSignal.setValue(value); }
}
