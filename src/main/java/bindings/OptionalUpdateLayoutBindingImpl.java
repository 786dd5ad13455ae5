/*
 * Wraps the optional update layout's root as a data binding with no bound views, and tags the
 * root.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OptionalUpdateLayoutBindingImpl extends ViewDataBinding {

    public OptionalUpdateLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
