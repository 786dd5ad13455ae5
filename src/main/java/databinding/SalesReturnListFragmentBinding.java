/*
 * Exposes the sales return list's RecyclerView and stores its view model. setViewModel registers
 * no observer and requests no rebind, so later view model changes do not reach the views through
 * this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SalesReturnListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected app.ui.SalesReturnListViewModel mViewModel;

    public void setViewModel(app.ui.SalesReturnListViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    protected SalesReturnListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
