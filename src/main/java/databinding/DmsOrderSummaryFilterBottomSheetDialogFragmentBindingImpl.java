/*
 * Bare binding for the order summary filter bottom sheet: the constructor registers zero observed
 * fields and tags the root view with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DmsOrderSummaryFilterBottomSheetDialogFragmentBindingImpl extends ViewDataBinding {

    public DmsOrderSummaryFilterBottomSheetDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
