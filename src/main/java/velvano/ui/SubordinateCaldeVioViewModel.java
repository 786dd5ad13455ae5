package velvano.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import model.KeyValueOption;
import model.UserItem;

/** The filter dialog's own copy of the claim filter, and the lists its pickers offer. */
public class SubordinateCaldeVioViewModel extends ViewModel {

    private final MutableLiveData<ActivityPaymentViewModel> activityFilter = new MutableLiveData<>();
    private final MutableLiveData<List<UserItem>> products = new MutableLiveData<>();
    private final MutableLiveData<List<KeyValueOption>> invoiceDueEntries = new MutableLiveData<>();

    public LiveData<ActivityPaymentViewModel> getActivityFilter() { return activityFilter; }
    public void setActivityFilter(ActivityPaymentViewModel filter) { activityFilter.setValue(filter); }
    public LiveData<List<UserItem>> getProducts() { return products; }
    public LiveData<List<KeyValueOption>> getInvoiceDueEntries() { return invoiceDueEntries; }
}
