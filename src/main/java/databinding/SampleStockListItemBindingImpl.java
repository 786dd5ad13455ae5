package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SampleStockListItemBindingImpl extends SampleStockListItemBinding {

    public SampleStockListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
