/*
 * Binds the summary filter dialog layout, which has no variables or views of its own; the root is
 * tagged on construction.
 */
package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PrescriptionSummaryFilterDialogFragmentBindingImpl extends ViewDataBinding {

    public PrescriptionSummaryFilterDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
