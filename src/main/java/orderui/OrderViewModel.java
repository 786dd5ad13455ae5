package orderui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderDTO;

import java.util.ArrayList;
import java.util.List;

/** The orders the order list has loaded; each page that arrives is added to them. */
public class OrderViewModel extends ViewModel {

    private final MutableLiveData<List<OrderDTO>> orders = new MutableLiveData<>(new ArrayList<>());

    public LiveData<List<OrderDTO>> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderDTO> page) {
        List<OrderDTO> list = new ArrayList<>(orders.getValue());
        if (page != null) list.addAll(page);
        orders.setValue(list);
    }

    public void clearOrders() {
        orders.setValue(new ArrayList<>());
    }
}
