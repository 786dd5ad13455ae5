/*
 * Keeps the Alpha filter the dialog edits in LiveData and passes through the three
 * InvoiceDeliveryStatus lists. It also holds the obbeTec list as LiveData.
 */
package invoice3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import enums.InvoiceDeliveryStatus;
import model.NamedItem;

/** The Alpha invoice filter dialog's state: the filter being edited, the statuses and chemists offered. */
public class InvoiceFilterDialogViewModel extends ViewModel {

    /**
     * Holds an AlphaInvoiceFilter rather than InvoiceFilter, and is null until setFilter.
     */
    private final MutableLiveData<AlphaInvoiceFilter> filter = new MutableLiveData<>();
    /**
     * Starts as an empty list, so an observer's first callback gets an empty list rather than
     * nothing.
     */
    private final MutableLiveData<List<NamedItem>> obbeTec = new MutableLiveData<>(new ArrayList<>());

    /**
     * Returns the mutable holder, so callers can write the filter directly.
     */
    public MutableLiveData<AlphaInvoiceFilter> getFilter() { return filter; }
    public void setFilter(AlphaInvoiceFilter value) { filter.setValue(value); }
    public List<InvoiceDeliveryStatus> getStatusList() { return InvoiceDeliveryStatus.getList(); }
    public List<String> getStatusNameList() { return InvoiceDeliveryStatus.getNameList(); }
    public List<String> getStatusDisplayList() { return InvoiceDeliveryStatus.getDisplayList(); }
    public LiveData<List<NamedItem>> getObbeTec() { return obbeTec; }
}
