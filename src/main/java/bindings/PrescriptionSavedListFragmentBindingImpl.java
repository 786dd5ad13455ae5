/*
 * Builds the saved-list binding from a two-slot layout whose slot 1 is the RecyclerView. It clears
 * that view's tag and requests a first binding pass.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class PrescriptionSavedListFragmentBindingImpl extends PrescriptionSavedListFragmentBinding {

    public PrescriptionSavedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private PrescriptionSavedListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
