/*
 * Binds a layout that exposes no views or variables; it only tags the root so the binding can be
 * retrieved from it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MarketManageFragmentBinding extends ViewDataBinding {

    public MarketManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
