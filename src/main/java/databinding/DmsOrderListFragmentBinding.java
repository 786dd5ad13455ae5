package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DmsOrderListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvOrders;

    protected DmsOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvOrders) {
        super(bindingComponent, root, localFieldCount);
        this.rvOrders = rvOrders;
    }
}
