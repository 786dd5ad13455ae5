/*
 * Builds the summary binding from a three-slot layout: slot 1 becomes the TabLayout and slot 2 the
 * ViewPager. Both tags are cleared, the root is tagged and a first binding pass is requested.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class PrescriptionSummaryFragmentBindingImpl extends PrescriptionSummaryFragmentBinding {

    public PrescriptionSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PrescriptionSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[2]);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
