package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class AlphaOrderListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvOrders;

    public AlphaOrderListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AlphaOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvOrders = (RecyclerView) bindings[1];
        this.rvOrders.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
