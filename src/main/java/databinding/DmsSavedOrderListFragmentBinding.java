/*
 * Holds the saved order list's RecyclerView, supplied by the subclass, and a private reference to
 * its view model.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DmsSavedOrderListFragmentBinding extends ViewDataBinding {

    private dms.order.SavedOrderListViewModel viewModel;

    public final RecyclerView rvSavedOrders;

    /**
     * The RecyclerView is taken as given; this class looks up no views itself.
     */
    protected DmsSavedOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvSavedOrders) {
        super(bindingComponent, root, localFieldCount);
        this.rvSavedOrders = rvSavedOrders;
    }

    /**
     * This only stores the view model; no rebind is scheduled.
     */
    public void setViewModel(dms.order.SavedOrderListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
