/*
 * Holds an order list screen: a recycler view taken from a two-slot mapBindings array, and a
 * summary block. The view model is only stored.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class AlphaOrderListFragmentBinding extends ViewDataBinding {

    private order.AlphaOrderViewModel viewModel;
    public final AlphaOrderListSummaryBinding summaryLayout;

    public final RecyclerView rvOrders;

    public AlphaOrderListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the recycler view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AlphaOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The summary binding is built from the summary view found by id, not from the mapped
        // array.
        this.summaryLayout = new AlphaOrderListSummaryBinding(bindingComponent, root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.summaryLayout));
        this.rvOrders = (RecyclerView) bindings[1];
        // Clears the locating tag that mapBindings used.
        this.rvOrders.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(order.AlphaOrderViewModel viewModel) {
        // Stored only; nothing rebinds.
        this.viewModel = viewModel;
    }
}
