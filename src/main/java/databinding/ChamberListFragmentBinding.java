package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ChamberListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvChambers;

    public ChamberListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChamberListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvChambers = (RecyclerView) bindings[1];
        this.rvChambers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
