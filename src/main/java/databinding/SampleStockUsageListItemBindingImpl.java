/*
 * Concrete usage row binding that wires the name and details text views from tagged slots 1 and 2.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SampleStockUsageListItemBindingImpl extends SampleStockUsageListItemBinding {

    public SampleStockUsageListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped so indexes 1 and 2 exist for the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SampleStockUsageListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.productNameView.setTag(null);
        this.detailsView.setTag(null);
        setRootTag(root);
        // Schedules an initial binding pass.
        invalidateAll();
    }
}
