/*
 * Wraps the brand-wise call plan screen's root as a data binding with no bound views, and tags the
 * root.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CallPlanBrandWiseFragmentBinding extends ViewDataBinding {

    public CallPlanBrandWiseFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
