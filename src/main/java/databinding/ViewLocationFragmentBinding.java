/*
 * Wraps a layout root with no exposed children, variables or observed fields, and records the
 * binding as the root's tag.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewLocationFragmentBinding extends ViewDataBinding {

    public ViewLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
