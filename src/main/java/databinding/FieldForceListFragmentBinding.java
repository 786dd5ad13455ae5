/*
 * Exposes the field-force user list's RecyclerView from a two-slot mapping: the root at index 0
 * and the list at index 1. No local fields are observed, matching the zero passed to the base
 * constructor.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.syvanor.SyvaNorListViewModel;
import androidx.recyclerview.widget.RecyclerView;

public class FieldForceListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvUsers;

    public FieldForceListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FieldForceListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvUsers = (RecyclerView) bindings[1];
        // Clears the tag that mapBindings used to find the list.
        this.rvUsers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(SyvaNorListViewModel viewModel) {
    }
}
