/*
 * Binds one order summary by product row. It holds no views or variables and only tags the root
 * with this binding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderSummaryByProductListItemBindingImpl extends ViewDataBinding {

    public OrderSummaryByProductListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
