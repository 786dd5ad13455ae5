/*
 * Binds one doctor-order row: setOrder stores an order and marks the binding dirty, and
 * executeBindings later writes the doctor name, order time and formatted net payable into three
 * text views. With no order, all three texts are cleared.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.seliconPlus.robiSfaPlus.R;

public class DoctorOrderListItemBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextView tvDoctor;
    public final TextView tvOrderTime;
    public final TextView tvNetPayable;
    private IxteBexDTO order;

    public DoctorOrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the container at 0, which is the root, then doctor, order time and net
        // payable at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private DoctorOrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.tvDoctor = (TextView) bindings[1];
        this.tvOrderTime = (TextView) bindings[2];
        this.tvNetPayable = (TextView) bindings[3];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setOrder(IxteBexDTO order) {
        this.order = order;
        // Only schedules a rebind; the texts change on the next frame or when
        // executePendingBindings is called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        // A missing doctor clears the text in the same way as a missing order.
        tvDoctor.setText(order != null && order.getDoctor() != null ? order.getDoctor().getName() : null);
        tvOrderTime.setText(order != null ? order.getOrderTime() : null);
        // The net payable is passed as the format argument of the doctor_order_net_payable string
        // resource.
        tvNetPayable.setText(order != null ? getRoot().getContext().getString(R.string.doctor_order_net_payable, order.getNetPayable()) : null);
    }
}
