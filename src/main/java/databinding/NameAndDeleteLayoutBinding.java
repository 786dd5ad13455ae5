/*
 * Binds a name-and-delete layout that has no view fields and observes nothing, tagging its root
 * view.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NameAndDeleteLayoutBinding extends ViewDataBinding {

    public NameAndDeleteLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
