package invoice2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.InvoiceFilter;

/** The delivery person's invoice filter, shared by the list and its filter dialog, and its reload flags. */
public class InvoiceDpListSharedViewModel extends ViewModel {

    private InvoiceFilter filter;
    private final MutableLiveData<Boolean> reset = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);

    public InvoiceFilter getFilter() { return filter; }
    public void setFilter(InvoiceFilter filter) { this.filter = filter; }
    public LiveData<Boolean> getReset() { return reset; }
    public void setReset(boolean value) { reset.setValue(value); }
    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(boolean value) { refresh.setValue(value); }
}
