/*
 * Concrete allocation list binding that locates its two child views by layout tag and hands them
 * to the base class.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SampleStockAllocationListFragmentBindingImpl extends SampleStockAllocationListFragmentBinding {

    public SampleStockAllocationListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks for three slots; slots 1 and 2 must hold the approve button and the list container,
        // or the casts below fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SampleStockAllocationListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (LinearLayout) bindings[2]);
        // Clears the lookup tags so the views carry no binding markers afterwards.
        this.approveButton.setTag(null);
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
