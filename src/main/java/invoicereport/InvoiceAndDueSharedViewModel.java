package invoicereport;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.DateRangeFilter;

/**
 * What the invoice and due report and its filter dialog share in the activity: the filter, and
 * the flag that asks the report to load again (raised by the dialog's Apply).
 */
public class InvoiceAndDueSharedViewModel extends ViewModel {

    private DateRangeFilter filter;
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>();

    public DateRangeFilter getFilter() { return filter; }
    public void setFilter(DateRangeFilter filter) { this.filter = filter; }
    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(Boolean value) { refresh.setValue(value); }
    public void setApplyFilter(boolean apply) { setRefresh(apply); }
}
