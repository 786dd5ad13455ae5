package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SalesReturnDetailsProductItemBindingImpl extends SalesReturnDetailsProductItemBinding {

    public SalesReturnDetailsProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
