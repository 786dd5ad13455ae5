/*
 * Base binding of the saved prescriptions list. It exposes the list view and keeps a view model
 * reference that setViewModel only stores, without refreshing any view.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PrescriptionSavedListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected PrescriptionSavedListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    protected viewmodels.PrescriptionSavedViewModel mViewModel;

    public void setViewModel(viewmodels.PrescriptionSavedViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
