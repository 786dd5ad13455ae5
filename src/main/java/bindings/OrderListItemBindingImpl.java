/*
 * The concrete order row binding. It takes the item layout from slot 0 of a two-slot mapped array,
 * clears its tag, tags the root and schedules a binding pass.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class OrderListItemBindingImpl extends OrderListItemBinding {

    public OrderListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private OrderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to LinearLayout, and the cast throws if that view is of any other type.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
