/*
 * Exposes a filter button and the container for target rows, from slots 1 and 2 of a three-slot
 * tag map. It holds no variables and observes nothing. The rows and the button's handling are
 * therefore supplied outside this binding.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import sales.target.ui.SharedTargetViewModel;


public class MarketProductSalesTargetAchievementWithRemainingFragmentBinding extends ViewDataBinding {

    public final Button btnFilter;
    public final LinearLayout layoutTargetList;

    public MarketProductSalesTargetAchievementWithRemainingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private MarketProductSalesTargetAchievementWithRemainingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnFilter = (Button) bindings[1];
        this.layoutTargetList = (LinearLayout) bindings[2];
        // The tags are cleared once mapBindings has found the two views through them.
        this.btnFilter.setTag(null);
        this.layoutTargetList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSharedViewModel(SharedTargetViewModel sharedViewModel) {
    }
}
