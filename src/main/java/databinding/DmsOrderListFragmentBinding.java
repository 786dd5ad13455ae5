/*
 * Holds an order list screen: the orders RecyclerView from the bindings array and a summary block
 * built over the view with id layoutSummary. setViewModel only stores the view model.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DmsOrderListFragmentBinding extends ViewDataBinding {

    private dms.order.OrderListViewModel viewModel;
    public final DmsOrderListSummaryBinding layoutSummary;

    public final RecyclerView rvOrders;

    protected DmsOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvOrders) {
        super(bindingComponent, root, localFieldCount);
        // The layout must contain a view with this id, since the summary binding looks up its own
        // text views inside it.
        this.layoutSummary = new DmsOrderListSummaryBinding(bindingComponent, root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.layoutSummary));
        this.rvOrders = rvOrders;
    }

    public void setViewModel(dms.order.OrderListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
