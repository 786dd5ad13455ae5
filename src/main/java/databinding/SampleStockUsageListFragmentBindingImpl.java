/*
 * Concrete usage list binding that fetches its list container from layout tag slot 1.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SampleStockUsageListFragmentBindingImpl extends SampleStockUsageListFragmentBinding {

    public SampleStockUsageListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps two slots; the view at index 1 must be a LinearLayout for the cast to succeed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private SampleStockUsageListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
        // Clears the tag used to locate the container.
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
