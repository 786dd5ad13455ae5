/*
 * Builds the brand dialog binding from a five-slot layout, casting slots 1 to 4 to cancel,
 * confirm, the brand list and the search view, in that order. Their tags are cleared, the root is
 * tagged and the first binding pass is requested.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class ProductBrandDialogFragmentBindingImpl extends ProductBrandDialogFragmentBinding {

    public ProductBrandDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ProductBrandDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (RecyclerView) bindings[3], (SearchView) bindings[4]);
        this.btnCancel.setTag(null);
        this.btnConfirm.setTag(null);
        this.rvBrands.setTag(null);
        this.searchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
