/*
 * Binds a layout that exposes no views or variables; its constructor only tags the root so the
 * binding can be looked up from it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MarketProductSalesTargetAchievementFragmentBinding extends ViewDataBinding {

    public MarketProductSalesTargetAchievementFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
