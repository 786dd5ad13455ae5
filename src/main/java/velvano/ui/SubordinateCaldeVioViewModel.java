/*
 * Holds the filter dialog's working filter and its pickers' option lists as LiveData, each null
 * until set, so they outlive configuration changes.
 */
package velvano.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.KeyValueOption;
import model.UserItem;

/** The filter dialog's own copy of the claim filter, and the lists its pickers offer. */
public class SubordinateCaldeVioViewModel extends ViewModel {

    private final MutableLiveData<SubordinateDaClaimFilter> activityFilter = new MutableLiveData<>();
    private final MutableLiveData<List<UserItem>> products = new MutableLiveData<>();
    private final MutableLiveData<List<KeyValueOption>> invoiceDueEntries = new MutableLiveData<>();

    public LiveData<SubordinateDaClaimFilter> getActivityFilter() { return activityFilter; }
    /**
     * Stores the object given, not a copy; editing that object later does not notify observers
     * until it is set again.
     */
    public void setActivityFilter(SubordinateDaClaimFilter filter) { activityFilter.setValue(filter); }
    public LiveData<List<UserItem>> getProducts() { return products; }
    public LiveData<List<KeyValueOption>> getInvoiceDueEntries() { return invoiceDueEntries; }
}
