package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DmsOrderListItemBindingImpl extends DmsOrderListItemBinding {

    public DmsOrderListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
