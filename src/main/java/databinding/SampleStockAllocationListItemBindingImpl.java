/*
 * Concrete allocation row binding that pulls the name and details text views from layout tag slots
 * 1 and 2.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SampleStockAllocationListItemBindingImpl extends SampleStockAllocationListItemBinding {

    public SampleStockAllocationListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped, so indexes 1 and 2 exist for the two text view casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SampleStockAllocationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // Drops the lookup tags once both views are held.
        this.productNameView.setTag(null);
        this.detailsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
