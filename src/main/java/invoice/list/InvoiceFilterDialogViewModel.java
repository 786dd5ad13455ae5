/*
 * Keeps the filter the dialog edits in LiveData and passes the three delivery-status lists
 * straight through from InvoiceDeliveryStatus, so the dialog can build its choices from them.
 */
package invoice.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import enums.InvoiceDeliveryStatus;
import model.InvoiceFilter;
import model.NamedItem;

/** The DMS invoice filter dialog's state: the filter being edited, the statuses and users offered. */
public class InvoiceFilterDialogViewModel extends ViewModel {

    private final MutableLiveData<InvoiceFilter> filter = new MutableLiveData<>();
    /**
     * Starts as an empty list rather than unset, so an observer gets an empty list at first
     * instead of nothing.
     */
    private final MutableLiveData<List<NamedItem>> users = new MutableLiveData<>(new ArrayList<>());

    /**
     * Returns the mutable holder itself, so callers can write the filter directly as well as
     * through setFilter.
     */
    public MutableLiveData<InvoiceFilter> getFilter() {
        return filter;
    }

    public void setFilter(InvoiceFilter value) {
        filter.setValue(value);
    }

    public List<InvoiceDeliveryStatus> getStatusValues() {
        return InvoiceDeliveryStatus.getList();
    }

    public List<String> getStatusOptions() {
        return InvoiceDeliveryStatus.getNameList();
    }

    public List<String> getStatusLabels() {
        return InvoiceDeliveryStatus.getDisplayList();
    }

    public LiveData<List<NamedItem>> getUsers() {
        return users;
    }
}
