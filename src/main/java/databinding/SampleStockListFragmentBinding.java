package databinding;

import ga.SharedFilterViewModel2;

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

    protected SharedFilterViewModel2 mViewModel;

    public void setViewModel(SharedFilterViewModel2 viewModel) {
        this.mViewModel = viewModel;
    }
}
