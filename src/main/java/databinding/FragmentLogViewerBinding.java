/*
 * Log viewer fragment binding with no exposed views or observed fields; the root is tagged with
 * this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentLogViewerBinding extends ViewDataBinding {

    public FragmentLogViewerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
