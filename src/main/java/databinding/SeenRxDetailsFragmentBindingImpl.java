/*
 * Minimal binding for the seen Rx details screen that binds no child views and only tags the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SeenRxDetailsFragmentBindingImpl extends ViewDataBinding {

    public SeenRxDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
