package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TaDaClaimListFragmentBinding extends ViewDataBinding {

    public final LinearLayout llClaimList;

    public TaDaClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TaDaClaimListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llClaimList = (LinearLayout) bindings[1];
        this.llClaimList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
