/*
 * Base binding for the saved doctor visit list screen, exposing its recycler view and holding a
 * list view model. Subclasses supply the recycler view through the constructor; setViewModel only
 * stores the model and requests no rebind.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import doctorvisit.SavedDoctorVisitListViewModel;

public abstract class SavedDoctorVisitListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected SavedDoctorVisitListViewModel mViewModel;

    protected SavedDoctorVisitListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public void setViewModel(SavedDoctorVisitListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
