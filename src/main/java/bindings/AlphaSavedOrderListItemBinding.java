package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlphaSavedOrderListItemBinding extends ViewDataBinding {

    public final LinearLayout rowContainer;

    public AlphaSavedOrderListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private AlphaSavedOrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rowContainer = (LinearLayout) bindings[1];
        this.rowContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
