/*
 * Exposes the container for target rows from slot 1 of a two-slot tag map and clears its tag after
 * lookup. It registers no observed fields and keeps no variables, so it never writes to the
 * container itself.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import sales.target.ui.SharedTargetViewModel;


public class MarketSalesTargetAchievementFragmentBinding extends ViewDataBinding {

    public final LinearLayout layoutTargetList;

    public MarketSalesTargetAchievementFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private MarketSalesTargetAchievementFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutTargetList = (LinearLayout) bindings[1];
        this.layoutTargetList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSharedViewModel(SharedTargetViewModel sharedViewModel) {
    }
}
