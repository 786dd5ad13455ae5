/*
 * Binds one chemist-wise invoice summary row with no variables or view fields, just tagging the
 * root view with this binding.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChemistWiseInvoiceSummaryListItemBinding extends ViewDataBinding {

    public ChemistWiseInvoiceSummaryListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
