package orderui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import filter.OrderFilter;

/** What the order screens share: the order list's filter and the news that an order or stock was saved. */
public class OrderSharedViewModel extends ViewModel {

    private OrderFilter filter;
    private final MutableLiveData<Boolean> orderSaved = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> stockSaved = new MutableLiveData<>(false);

    public OrderFilter getFilter() { return filter; }
    public void setFilter(OrderFilter filter) { this.filter = filter; }
    public LiveData<Boolean> getOrderSaved() { return orderSaved; }
    public void setOrderSaved(boolean saved) { orderSaved.setValue(saved); }
    public LiveData<Boolean> getStockSaved() { return stockSaved; }
    public void setStockSaved(boolean saved) { stockSaved.setValue(saved); }
}
