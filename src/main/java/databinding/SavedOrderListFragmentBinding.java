/*
 * Base binding for the saved order list screen, exposing its recycler view and holding the order
 * view model. The model sits in a private field, so subclasses cannot reach it, and setViewModel
 * only stores it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SavedOrderListFragmentBinding extends ViewDataBinding {

    private u9.SavedOrderViewModel viewModel;

    public final RecyclerView recyclerView;

    protected SavedOrderListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public void setViewModel(u9.SavedOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
