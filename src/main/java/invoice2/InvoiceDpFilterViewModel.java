/*
 * Keeps the filter the dialog edits and exposes the three InvoiceDeliveryStatus lists unchanged,
 * so the dialog can build its status choices.
 */
package invoice2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import enums.InvoiceDeliveryStatus;
import model.InvoiceFilter;

/** The delivery person's filter dialog state: the filter being edited and the statuses offered. */
public class InvoiceDpFilterViewModel extends ViewModel {

    /**
     * No initial value: getFilter().getValue() is null until setFilter runs.
     */
    private final MutableLiveData<InvoiceFilter> filter = new MutableLiveData<>();

    /**
     * Hands out the mutable holder itself, so the dialog may write it directly.
     */
    public MutableLiveData<InvoiceFilter> getFilter() { return filter; }
    public void setFilter(InvoiceFilter value) { filter.setValue(value); }
    public List<InvoiceDeliveryStatus> getStatusList() { return InvoiceDeliveryStatus.getList(); }
    public List<String> getStatusKeys() { return InvoiceDeliveryStatus.getNameList(); }
    public List<String> getStatusNames() { return InvoiceDeliveryStatus.getDisplayList(); }
}
