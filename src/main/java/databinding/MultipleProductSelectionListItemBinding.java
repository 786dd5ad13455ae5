/*
 * Binds one product row of a multi-select list. The name text, quantity input and required label
 * come from binding slots 1 to 3. Nothing is observed. setItem only stores the product item in
 * mItem and updates no view.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MultipleProductSelectionListItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final EditText quantityInput;
    public final TextView requiredLabel;

    public MultipleProductSelectionListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private MultipleProductSelectionListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.quantityInput = (EditText) bindings[2];
        this.requiredLabel = (TextView) bindings[3];
        // Clears the tags mapBindings used to find these three views.
        this.nameText.setTag(null);
        this.quantityInput.setTag(null);
        this.requiredLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Protected, so subclasses can read the stored item.
     */
    protected product.ProductItem mItem;

    public void setItem(product.ProductItem item) {
        // Only stores the item: no view text changes and no rebind is requested.
        this.mItem = item;
    }
}
