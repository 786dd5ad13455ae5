package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SampleStockUsageListItemBindingImpl extends SampleStockUsageListItemBinding {

    public SampleStockUsageListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
