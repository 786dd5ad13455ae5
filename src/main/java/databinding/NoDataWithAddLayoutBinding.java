/*
 * Binds the empty-data layout with an add option; it holds no views, observes nothing, and tags
 * the root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NoDataWithAddLayoutBinding extends ViewDataBinding {

    public NoDataWithAddLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
