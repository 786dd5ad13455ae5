package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class OrderListItemBinding extends ViewDataBinding {

    public final LinearLayout itemLayout;

    protected OrderListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
    }
}
