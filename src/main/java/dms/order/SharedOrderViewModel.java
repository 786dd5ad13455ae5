/*
 * Lets the order screens and the filter dialog share state when obtained from the same activity: a
 * plain filter object that notifies no one, plus refresh and reset Boolean LiveData flags starting
 * false that callers set to request a reload or reset.
 */
package dms.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.OrderListRequest;

/** What the DMS order screens share: the list's filter and the requests to reload it. */
public class SharedOrderViewModel extends ViewModel {

    private OrderListRequest filter;
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> reset = new MutableLiveData<>(false);

    public OrderListRequest getFilter() { return filter; }
    public void setFilter(OrderListRequest filter) { this.filter = filter; }
    public LiveData<Boolean> getRefresh() { return refresh; }
    public void setRefresh(boolean value) { refresh.setValue(value); }
    public LiveData<Boolean> getReset() { return reset; }
    public void setReset(boolean value) { reset.setValue(value); }
}
