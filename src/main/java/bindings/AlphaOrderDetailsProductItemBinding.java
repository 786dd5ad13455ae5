package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaOrderDetailsProductItemBinding extends ViewDataBinding {

    private double mTotal;

    public AlphaOrderDetailsProductItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public void setTotal(double total) {
        this.mTotal = total;
    }
}
