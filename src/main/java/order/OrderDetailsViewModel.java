package order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderDTO;

/** The order on the details screen and its place in the order list. */
public class OrderDetailsViewModel extends ViewModel {

    private final MutableLiveData<OrderDTO> order = new MutableLiveData<>();
    private int position = -1;

    public LiveData<OrderDTO> getOrder() { return order; }
    public void setOrder(OrderDTO value) { order.setValue(value); }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
}
