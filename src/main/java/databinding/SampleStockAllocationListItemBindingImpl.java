package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SampleStockAllocationListItemBindingImpl extends SampleStockAllocationListItemBinding {

    public SampleStockAllocationListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
