/*
 * Gives the brand summary screen typed access to one list container, found by scanning the
 * inflated root for tagged views. It also keeps a view model reference, and storing that reference
 * neither invalidates nor rebinds anything.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import doctorvisit.DoctorVisitSummaryViewModel;

public class DoctorVisitSummaryByBrandFragmentBinding extends ViewDataBinding {

    public final LinearLayout listContainer;
    private DoctorVisitSummaryViewModel mViewModel;

    public DoctorVisitSummaryByBrandFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are requested: index 0 belongs to the root and index 1 receives the tagged
        // LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DoctorVisitSummaryByBrandFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.listContainer = (LinearLayout) bindings[1];
        // The tag was only needed to locate the view during mapping, so clearing it leaves the tag
        // free for other use.
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(DoctorVisitSummaryViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
