package order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.OrderDTO;

import java.util.List;

/** The orders of the list that a details screen updates in place. */
public class OrderListViewModel extends ViewModel {

    private final MutableLiveData<List<OrderDTO>> orderList = new MutableLiveData<>();

    public LiveData<List<OrderDTO>> getOrderList() { return orderList; }
    public void setOrderList(List<OrderDTO> list) { orderList.setValue(list); }
}
