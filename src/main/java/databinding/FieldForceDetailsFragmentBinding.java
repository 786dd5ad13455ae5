package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FieldForceDetailsFragmentBinding extends ViewDataBinding {

    public final ImageView ivUser;

    public FieldForceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FieldForceDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivUser = (ImageView) bindings[1];
        this.ivUser.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
