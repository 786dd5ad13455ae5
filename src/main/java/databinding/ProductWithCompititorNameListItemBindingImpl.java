/*
 * Maps the item layout into a six-slot array and passes slots 1 to 5 to the base. It then clears
 * each view's binding tag, tags the root and schedules an initial bind.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ProductWithCompititorNameListItemBindingImpl extends ProductWithCompititorNameListItemBinding {

    public ProductWithCompititorNameListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private ProductWithCompititorNameListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is fixed: 1 move-down, 2 move-up, 3 name text, 4 quantity input, 5
        // remove. It must match the base constructor's parameter order.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3], (EditText) bindings[4], (Button) bindings[5]);
        this.moveDownButton.setTag(null);
        this.moveUpButton.setTag(null);
        this.nameText.setTag(null);
        this.quantityInput.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
