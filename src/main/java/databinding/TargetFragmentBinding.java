/*
 * Exposes the target screen's TabLayout and ViewPager, both found through the layout's binding
 * tags. No variables or observed fields are declared, so nothing is rebound after construction.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.generic.ui.targetAndAchievement.TargetFragment;
import com.google.android.material.tabs.TabLayout;

public class TargetFragmentBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TargetFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is the root, then the tabs, then the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TargetFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager) bindings[2];
        // Both lookup tags are cleared once the views have been read.
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setHandler(TargetFragment handler) {
    }
}
