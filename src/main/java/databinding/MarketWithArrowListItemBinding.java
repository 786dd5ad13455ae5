/*
 * Binds a layout that has no observed values and no view fields; the constructor only tags the
 * root view with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MarketWithArrowListItemBinding extends ViewDataBinding {

    public MarketWithArrowListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
