/*
 * Base binding for the sample stock allocation list screen, exposing its approve button and list
 * container and holding two view models handed in by setters. Subclasses look the views up and
 * pass them to the constructor, which keeps them as final fields. Each setter only keeps its
 * reference and requests no rebind.
 */
package databinding;

import ga.SampleStockViewModel;

import ga.SampleStockAllocationViewModel;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SampleStockAllocationListFragmentBinding extends ViewDataBinding {

    public final Button approveButton;
    public final LinearLayout listContainer;

    protected SampleStockAllocationListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button approveButton, LinearLayout listContainer) {
        super(bindingComponent, root, localFieldCount);
        this.approveButton = approveButton;
        this.listContainer = listContainer;
    }

    protected SampleStockAllocationViewModel mAllocationViewModel;

    public void setAllocationViewModel(SampleStockAllocationViewModel viewModel) {
        this.mAllocationViewModel = viewModel;
    }

    protected SampleStockViewModel mStockViewModel;

    public void setStockViewModel(SampleStockViewModel viewModel) {
        this.mStockViewModel = viewModel;
    }
}
