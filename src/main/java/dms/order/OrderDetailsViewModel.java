/*
 * Keeps the order on the details screen as LiveData so observers redraw when setOrder runs, which
 * must happen on the main thread. Position and the counts are plain ints that live as long as the
 * ViewModel but notify nobody when set.
 */
package dms.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.dms.OrderDto;

/** The DMS order on the details screen and its item, quantity and total quantity counts. */
public class OrderDetailsViewModel extends ViewModel {

    private final MutableLiveData<OrderDto> order = new MutableLiveData<>();
    /**
     * Starts at -1 until setPosition is called, so it is never mistaken for the first position, 0.
     */
    private int position = -1;
    private int itemCount;
    private int quantity;
    private int totalQuantity;

    public LiveData<OrderDto> getOrder() { return order; }
    public void setOrder(OrderDto value) { order.setValue(value); }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getItemCount() { return itemCount; }
    public void setItemCount(int itemCount) { this.itemCount = itemCount; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getTotalQuantity() { return totalQuantity; }
    public void setTotalQuantity(int totalQuantity) { this.totalQuantity = totalQuantity; }
}
