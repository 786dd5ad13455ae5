/*
 * Binds a list row's root without child views, variables or observed fields, and tags the root
 * with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class UserWithRoleListItemBinding extends ViewDataBinding {

    public UserWithRoleListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
