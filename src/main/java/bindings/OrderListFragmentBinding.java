/*
 * Holds the order list screen's views: a nested totals binding found under the layoutSummary view,
 * and the RecyclerView handed in by the subclass. setViewModel stores the view model in a private
 * field.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderListFragmentBinding extends ViewDataBinding {

    private orderui.OrderViewModel viewModel;
    public final OrderListSummaryBinding layoutSummary;

    public final RecyclerView rvList;

    protected OrderListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvList) {
        super(bindingComponent, root, localFieldCount);
        // The nested binding looks up its four text views under layoutSummary, so that view must
        // exist in the root layout.
        this.layoutSummary = new OrderListSummaryBinding(bindingComponent, root.findViewById(com.dalveno.seliconPlus.robiSfaPlus.R.id.layoutSummary));
        this.rvList = rvList;
    }

    public void setViewModel(orderui.OrderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
