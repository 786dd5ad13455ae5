/*
 * Binds one product dialog list row in name only: no fields are observed and only the root is
 * tagged with the binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DmsOrderProductDialogListItemBindingImpl extends ViewDataBinding {

    public DmsOrderProductDialogListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
