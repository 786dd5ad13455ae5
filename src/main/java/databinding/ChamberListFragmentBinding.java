/*
 * Exposes the chamber list's recycler view, found by tag mapping. setViewModel only stores the
 * model: executeBindings is not overridden and nothing is invalidated, so the stored model drives
 * no view here.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.ui.doctor.chamber.ChamberListViewModel;
import androidx.recyclerview.widget.RecyclerView;

public class ChamberListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvChambers;
    private ChamberListViewModel viewModel;

    public ChamberListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, and the recycler view comes from slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChamberListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvChambers = (RecyclerView) bindings[1];
        this.rvChambers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ChamberListViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
