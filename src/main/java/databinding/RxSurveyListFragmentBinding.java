/*
 * Exposes the survey list screen's RecyclerView and stores its list view model. setViewModel
 * registers no observer and requests no rebind, so later view model changes are not reflected
 * through this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RxSurveyListFragmentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RxSurveyListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    protected quavolor.ui.QuavoLorListViewModel mViewModel;

    public void setViewModel(quavolor.ui.QuavoLorListViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
