package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ExpenseClaimListFragmentBinding extends ViewDataBinding {

    public final LinearLayout claimListContainer;

    public ExpenseClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ExpenseClaimListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.claimListContainer = (LinearLayout) bindings[1];
        this.claimListContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
