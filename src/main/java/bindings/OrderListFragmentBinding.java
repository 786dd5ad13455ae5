package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class OrderListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvList;

    protected OrderListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView rvList) {
        super(bindingComponent, root, localFieldCount);
        this.rvList = rvList;
    }
}
