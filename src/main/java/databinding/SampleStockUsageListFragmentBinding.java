/*
 * Base binding for the sample stock usage list screen, exposing its list container and keeping the
 * usage view model passed to setViewModel. Setting the model only stores it; no rebind is
 * requested.
 */
package databinding;

import ga.SampleStockUsageViewModel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SampleStockUsageListFragmentBinding extends ViewDataBinding {

    public final LinearLayout listContainer;

    protected SampleStockUsageListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout listContainer) {
        super(bindingComponent, root, localFieldCount);
        this.listContainer = listContainer;
    }

    protected SampleStockUsageViewModel mViewModel;

    public void setViewModel(SampleStockUsageViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
