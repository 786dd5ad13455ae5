package invoice2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.InvoiceFilter;

/** The payment invoice list's filter dialog state: the filter being edited. */
public class InvoicePaymentFilterViewModel extends ViewModel {

    private final MutableLiveData<InvoiceFilter> filter = new MutableLiveData<>();

    public MutableLiveData<InvoiceFilter> getFilter() { return filter; }
    public void setFilter(InvoiceFilter value) { filter.setValue(value); }
}
