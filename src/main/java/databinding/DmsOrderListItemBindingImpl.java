/*
 * Builds a row binding whose bindings array has two slots. Slot 0, the root, must be a
 * LinearLayout because it becomes the item container; its tag is then cleared and the root is
 * tagged with this binding.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class DmsOrderListItemBindingImpl extends DmsOrderListItemBinding {

    public DmsOrderListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DmsOrderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.itemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
