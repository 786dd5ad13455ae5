/*
 * Binds the order summary by chemist screen. It holds no views or variables and only tags the root
 * with this binding.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderSummaryByChemistFragmentBindingImpl extends ViewDataBinding {

    public OrderSummaryByChemistFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
