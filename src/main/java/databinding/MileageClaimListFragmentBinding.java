/*
 * Binds the claim list screen: it holds the LinearLayout from binding slot 1 and keeps the list
 * and shared view models it is handed. It observes nothing, since it has zero local fields. Its
 * two setters only store references, so calling them updates no view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import mileage.MileageClaimListViewModel;
import mileage.MileageClaimSharedViewModel;

public class MileageClaimListFragmentBinding extends ViewDataBinding {

    public final LinearLayout llClaimList;
    private MileageClaimListViewModel mViewModel;
    private MileageClaimSharedViewModel mSharedViewModel;

    public MileageClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private MileageClaimListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.llClaimList = (LinearLayout) bindings[1];
        this.llClaimList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the reference only: no LiveData is registered and nothing is invalidated.
     */
    public void setViewModel(MileageClaimListViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void setSharedViewModel(MileageClaimSharedViewModel sharedViewModel) {
        mSharedViewModel = sharedViewModel;
    }
}
