/*
 * Binds a dialog layout's root view with no observed fields and no kept views, tagging the root
 * with this binding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AccompanyWithManageDialogFragmentBinding extends ViewDataBinding {

    public AccompanyWithManageDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
