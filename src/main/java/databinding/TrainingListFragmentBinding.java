/*
 * Exposes the recycler view from slot 1 of two mapped slots and holds a TrainingListViewModel.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.training.TrainingListViewModel;

public class TrainingListFragmentBinding extends ViewDataBinding {

    public final RecyclerView rvTrainings;
    protected TrainingListViewModel mViewModel;

    public TrainingListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TrainingListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rvTrainings = (RecyclerView) bindings[1];
        this.rvTrainings.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The view model is only stored; no rebind is requested and nothing here reads it.
     */
    public void setViewModel(TrainingListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
