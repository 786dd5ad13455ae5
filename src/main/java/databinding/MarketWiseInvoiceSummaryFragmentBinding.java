/*
 * Binds a layout with no exposed views or variables; the constructor only tags the root so this
 * binding can be found from it.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MarketWiseInvoiceSummaryFragmentBinding extends ViewDataBinding {

    public MarketWiseInvoiceSummaryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
