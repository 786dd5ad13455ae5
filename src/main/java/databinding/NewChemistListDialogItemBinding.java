/*
 * Binds a new chemist dialog row with no observed values and no view fields, only tagging the
 * root.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NewChemistListDialogItemBinding extends ViewDataBinding {

    public NewChemistListDialogItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }
}
