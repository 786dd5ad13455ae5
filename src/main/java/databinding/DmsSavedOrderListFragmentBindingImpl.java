/*
 * Creates the saved order list binding from two mapped slots and passes the RecyclerView in slot 1
 * to the parent.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class DmsSavedOrderListFragmentBindingImpl extends DmsSavedOrderListFragmentBinding {

    public DmsSavedOrderListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DmsSavedOrderListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        // Clearing the tag removes the binding marker mapBindings read, which frees the view's tag
        // for other use.
        this.rvSavedOrders.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
