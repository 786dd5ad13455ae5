/*
 * Binds a layout that exposes neither views nor variables, and only tags its root so the binding
 * can be looked up from it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SelfPrescriberCountLayoutBindingImpl extends ViewDataBinding {

    public SelfPrescriberCountLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
