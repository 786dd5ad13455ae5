/*
 * Holds the loaded orders as LiveData that starts empty and is never set to null by these methods.
 * addOrders appends a page to a copy and publishes that copy, so observers receive a new list
 * object.
 */
package dms.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.OrderListDto;

import java.util.ArrayList;
import java.util.List;

/** The DMS orders the list has loaded; each page that arrives is added. */
public class OrderListViewModel extends ViewModel {

    private final MutableLiveData<List<OrderListDto>> orders = new MutableLiveData<>(new ArrayList<>());

    public LiveData<List<OrderListDto>> getOrders() { return orders; }

    public void setOrders(List<OrderListDto> value) {
        orders.setValue(value != null ? value : new ArrayList<>());
    }

    public void addOrders(List<OrderListDto> page) {
        List<OrderListDto> list = new ArrayList<>(orders.getValue());
        if (page != null) list.addAll(page);
        orders.setValue(list);
    }
}
