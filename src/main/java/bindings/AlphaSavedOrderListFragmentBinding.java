/*
 * Binds the saved order list screen. The constructor maps the layout's tagged views and keeps the
 * recycler view that lists saved orders. It then tags the root and queues a first rebind.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class AlphaSavedOrderListFragmentBinding extends ViewDataBinding {

    private order.SavedOrderViewModel viewModel;

    public final RecyclerView rvSavedOrders;

    public AlphaSavedOrderListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two slots, and slot 1 holds the recycler view that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AlphaSavedOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvSavedOrders = (RecyclerView) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rvSavedOrders.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(order.SavedOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
