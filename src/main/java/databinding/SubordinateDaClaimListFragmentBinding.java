/*
 * Holds no views or variables: the constructor declares zero observed fields and only tags the
 * root with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SubordinateDaClaimListFragmentBinding extends ViewDataBinding {

    public SubordinateDaClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
