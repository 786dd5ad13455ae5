/*
 * Binds the order summary screen, mapping its tagged views into three slots and exposing the
 * ViewPager and TabLayout so the caller can connect the pager and the tabs.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class DoctorOrderSummaryFragmentBinding extends ViewDataBinding {

    public final ViewPager pager;
    public final TabLayout tabs;

    public DoctorOrderSummaryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slot 1 the pager and slot 2 the tabs; the casts below must match
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DoctorOrderSummaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pager = (ViewPager) bindings[1];
        this.tabs = (TabLayout) bindings[2];
        // Clears the mapping tags once both views have been taken from the array.
        this.pager.setTag(null);
        this.tabs.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
