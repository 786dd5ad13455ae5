/*
 * Exposes the saved survey list's RecyclerView and stores its view model. setViewModel registers
 * no observer and requests no rebind, so later view model changes are not reflected through this
 * binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RxSurveySavedListFragmentBinding extends ViewDataBinding {

    public final RecyclerView savedList;

    protected RxSurveySavedListFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView savedList) {
        super(bindingComponent, root, localFieldCount);
        this.savedList = savedList;
    }

    protected quavolor.ui.QuavoLorSavedViewModel mViewModel;

    public void setViewModel(quavolor.ui.QuavoLorSavedViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
