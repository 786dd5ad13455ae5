/*
 * Takes the brand checkbox from slot 1 of a two-slot tag map and clears that tag so the view's tag
 * is free again. It then ties the binding to the root and schedules an initial bind.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

public class ProductBrandDialogListItemBindingImpl extends ProductBrandDialogListItemBinding {

    public ProductBrandDialogListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ProductBrandDialogListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[1]);
        this.cbBrand.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
