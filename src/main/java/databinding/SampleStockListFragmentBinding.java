/*
 * Base binding for the sample stock list screen, exposing its list container and holding a list
 * view model set from outside. The setter only stores the reference and requests no rebind.
 */
package databinding;

import ga.SampleStockListViewModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SampleStockListFragmentBinding extends ViewDataBinding {

    public final LinearLayout listContainer;

    protected SampleStockListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout listContainer) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
    }

    protected SampleStockListViewModel mViewModel;

    public void setViewModel(SampleStockListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
